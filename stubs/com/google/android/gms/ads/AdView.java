/*
 * Stand-in for the ad service's banner view: no ad service is reached, so loading an ad shows a
 * plain placeholder where the banner would be.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The request is ignored and a fixed grey "Ad" label is shown. The library's AdView fetches a
     * banner and throws IllegalStateException when its ad size or ad unit ID is unset before
     * loadAd.
     */
    public void loadAd(AdRequest adRequest) {
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setText("Ad");
    }
}
