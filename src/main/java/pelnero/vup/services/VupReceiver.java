/*
 * Handles three kinds of broadcast using the shared settings: the lock action from the
 * notification, boot completion, and the scheduled on and off alarms, matched through
 * Defines.Action_Broadcast. Locking needs the app to be device admin; without it, the receiver
 * opens MainActivity to ask for it. At boot, if auto start is on, it restores the service, the
 * notification and the alarm schedule from the stored settings. A scheduled alarm sets the
 * screen-off setting, refreshes the notification and broadcasts a view update.
 */
package pelnero.vup.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import pelnero.base.common.Defines;
import pelnero.base.common.KeyConstant;
import pelnero.base.common.RequestFor;
import pelnero.base.common.VupApplication;
import pelnero.vup.activities.MainActivity;
import pelnero.vup.notifications.ScreenLockNotification;
import pelnero.vup.setting.AlarmTime;
import pelnero.vup.setting.Setting;
import pelnero.vup.utils.DeviceAdminUtil;
import pelnero.vup.utils.IntentConstant;
import pelnero.vup.utils.VupUtil;

/**
 * Takes the notification's lock action, the scheduled turn on and off, and the boot.
 */
public class VupReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Setting setting = VupApplication.settingVup;
        String action = intent.getAction();
        // Comparing from the constant's side keeps a null action from throwing.
        if (IntentConstant.LOCK_SCREEN_ACTION_INTENT.equals(action)) {
            if (DeviceAdminUtil.checkIsDeviceAdminEnabled()) {
                VupApplication.devicePolicyManager.lockNow();
            } else {
                // FrgHome turns this extra into the device admin request.
                Intent intentMain = new Intent(context, MainActivity.class);
                // A receiver's context has no activity task, so starting an activity from it needs
                // NEW_TASK.
                intentMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentMain.putExtra(KeyConstant.REQUEST_FOR_STR, RequestFor.ACTIVATE_DEVICE_ADMIN);
                context.startActivity(intentMain);
            }
        } else if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            // Alarms do not outlive a reboot, so they are set again with the stored times.
            if (setting.getIsAutoStartOnBoot()) {
                ScreenLockService.manageService(context);
                ScreenLockNotification.manageNotification(context);
                if (setting.getIsAutoOnOff()) {
                    VupUtil.scheduleTurnOnOffVUP(context, setting.getTimeTurnOn(), setting.getTimeTurnOff());
                }
            }
        } else {
            Defines.Action_Broadcast actionBroadcast = Defines.Action_Broadcast.fromValue(action);
            // Only the two schedule values act here; any other value matches neither branch and
            // the broadcast changes nothing.
            if (actionBroadcast == Defines.Action_Broadcast.TURN_ON_AS_SCHEDULE) {
                // The on alarm sets screen off to true and the off alarm sets it to false, each
                // checked against its own stored time.
                turnAsScheduled(context, intent, setting.getTimeTurnOn(), true,
                        Defines.Action_Broadcast.UPDATE_VIEW_WHEN_AUTO_TURN_ON);
            } else if (actionBroadcast == Defines.Action_Broadcast.TURN_OFF_AS_SCHEDULE) {
                turnAsScheduled(context, intent, setting.getTimeTurnOff(), false,
                        Defines.Action_Broadcast.UPDATE_VIEW_WHEN_AUTO_TURN_OFF);
            }
        }
    }

    /**
     * Acts only while auto on/off is on and only for an alarm set for the stored time, so alarms
     * left from an earlier time or from before auto on/off was switched off change nothing.
     */
    private void turnAsScheduled(Context context, Intent intent, AlarmTime storedTime, boolean screenOff,
                                 Defines.Action_Broadcast updateView) {
        // The alarm's time comes from ALARM_TIME_EXTRA; an intent without that extra reads as -1.
        if (!VupApplication.settingVup.getIsAutoOnOff()
                || intent.getIntExtra(IntentConstant.ALARM_TIME_EXTRA, -1) != VupUtil.minuteOfDay(storedTime)) {
            return;
        }
        // The setting is written before manageNotification, which reads it to decide between
        // posting and cancelling; the update broadcast afterwards lets listeners redraw their
        // state.
        VupApplication.settingVup.setIsToggleScreenOff(screenOff);
        ScreenLockNotification.manageNotification(context);
        context.sendBroadcast(new Intent(updateView.getValue()));
    }
}
