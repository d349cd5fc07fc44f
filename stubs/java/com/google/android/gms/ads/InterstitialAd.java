package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's full-screen ad (the service is not rebuilt here): the game only
 * names the type.
 */
public class InterstitialAd {
}
