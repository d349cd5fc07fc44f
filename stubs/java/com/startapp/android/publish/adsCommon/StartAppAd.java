package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the startup ad SDK's ad (the service is not rebuilt here): shows no ad.
 */
public class StartAppAd {

    /**
     * Empty here; the real StartAppAd.showAd displays an ad.
     */
    public static void showAd(Context context) {
    }
}
