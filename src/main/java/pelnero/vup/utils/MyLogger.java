/*
 * Writes debug-level messages to the Android log under the tag the caller gives.
 */
package pelnero.vup.utils;

import android.util.Log;

public class MyLogger {

    public static void l(String tag, String message) {
        Log.d(tag, message);
    }
}
