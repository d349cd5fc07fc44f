package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the startup ad SDK (the service is not rebuilt here): init takes the app id and
 * does nothing, so the game starts without an ad network.
 */
public class StartAppSDK {

    /**
     * Ignores every argument; the real init starts StartApp with the id.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
