/*
 * Shares a link as plain text through the system chooser; the subject is used both as the message
 * subject and as the chooser's title.
 */
package pelnero.base.utils;

import android.app.Activity;
import android.content.Intent;

public class ShareUtils {

    /**
     * Opens a share chooser for a plain-text message holding the address.
     */
    public static void shareTextUrl(Activity activity, String subject, String url) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, subject);
        share.putExtra(Intent.EXTRA_TEXT, url);
        // The chooser makes the user pick a target app each time instead of going to a default
        // one.
        activity.startActivity(Intent.createChooser(share, subject));
    }
}
