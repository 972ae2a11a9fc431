/*
 * Helpers for views: loading a typeface from the app's assets and converting a size given in
 * points to pixels for the current display.
 */
package com.elnovel.libs.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

public class UiUtil {

    /**
     * Loads a font from the app's assets; null, the default typeface, when it cannot be loaded.
     */
    public static Typeface getFont(Context context, String assetPath) {
        try {
            return Typeface.createFromAsset(context.getAssets(), assetPath);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static float ptToPx(Context context, float pt) {
        // A point is 1/72 inch, scaled by the display's horizontal dpi: 12 pt on a 160 dpi display
        // gives 12 × 160 / 72 ≈ 26.7 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, pt, context.getResources().getDisplayMetrics());
    }
}
