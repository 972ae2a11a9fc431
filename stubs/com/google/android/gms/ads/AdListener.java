/*
 * Stand-in for the ad service's AdListener: told when the stand-in InterstitialAd has loaded.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * Only onAdLoaded exists in this stub; the library's AdListener also has failure, open and
     * close callbacks.
     */
    public void onAdLoaded() {
    }
}
