/*
 * Keeps the screen-lock notification in step with the screen-off setting. It is called after that
 * setting changes or at boot, and posts or cancels the notification under one fixed id.
 */
package pelnero.vup.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.pelnero.app.vup.R;

import pelnero.base.common.VupApplication;
import pelnero.vup.services.VupReceiver;
import pelnero.vup.utils.IntentConstant;
import pelnero.vup.utils.NotificationConstant;

public class ScreenLockNotification {

    /**
     * Shows the ongoing notification whose tap locks the screen while screen off is on, and
     * removes it otherwise.
     */
    public static void manageNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (VupApplication.settingVup.getIsToggleScreenOff()) {
            Intent intent = new Intent(context, VupReceiver.class);
            intent.setAction(IntentConstant.LOCK_SCREEN_ACTION_INTENT);
            // The tap sends a broadcast with the lock action to VupReceiver. The fixed request
            // code together with FLAG_UPDATE_CURRENT reuses one pending intent, so posting again
            // updates it instead of adding another.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, IntentConstant.NOTIFICATION_LOCK_INTENT,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(context.getString(R.string.notification_title))
                    .setContentText(context.getString(R.string.notification_text))
                    .setOngoing(true)
                    .setContentIntent(pendingIntent);
            // The same id is used by the cancel below, so notify replaces the earlier notification
            // rather than stacking a second one.
            manager.notify(NotificationConstant.SCREEN_LOCK_NOTIFICATION, builder.build());
        } else {
            manager.cancel(NotificationConstant.SCREEN_LOCK_NOTIFICATION);
        }
    }
}
