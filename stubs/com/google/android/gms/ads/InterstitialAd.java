/*
 * Stand-in for the ad service's full-screen ad: no ad service is reached. A load is answered
 * later on the main thread, as the real service answers, and show puts up a plain placeholder.
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The request and the ad unit ID are ignored, and the listener is always told the ad has
     * loaded, never that it failed. The library throws IllegalStateException when loadAd is called
     * before an ad unit ID is set.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    /**
     * A dialog holding the ad unit ID as text is always shown, even before any load. The library
     * shows nothing when no ad has loaded.
     */
    public void show() {
        TextView placeholder = new TextView(context);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setPadding(48, 48, 48, 48);
        placeholder.setText("Ad\n" + adUnitId);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(placeholder);
        dialog.show();
    }
}
