package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener (the service is not rebuilt here): only the callbacks the
 * game overrides. No ad is ever loaded, so nothing calls them.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
