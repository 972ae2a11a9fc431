/*
 * Wakes the screen on a volume key press. While the service is alive it listens for the
 * volume-change broadcast and, if the screen is off, takes a short wake lock that turns it on.
 * manageService starts or stops the service from the volume-unlock setting. The receiver is
 * registered in onCreate and removed in onDestroy, so it acts only between those two calls.
 */
package pelnero.vup.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.PowerManager;

import pelnero.base.build.AppUtil;
import pelnero.base.common.KeyConstant;
import pelnero.base.common.VupApplication;

/**
 * Runs while volume unlock is on: a volume key press with the screen off wakes the screen.
 */
public class ScreenLockService extends Service {

    /**
     * The receiver matches the system's volume-change broadcast by this action string; the tests
     * send the same literal.
     */
    static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final long WAKE_MILLIS = 3000;

    /**
     * Starts the service when volume unlock is on and it is not running; stops it when off.
     */
    public static void manageService(Context context) {
        Intent intent = new Intent(context, ScreenLockService.class);
        if (VupApplication.settingVup.getIsVolumeUnlock()) {
            // Checking first avoids a second start, which would run onStartCommand again on the
            // live service.
            if (!AppUtil.isServiceRunning(ScreenLockService.class, context)) {
                context.startService(intent);
            }
        } else {
            context.stopService(intent);
        }
    }

    private final BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (!powerManager.isScreenOn()) {
                // ACQUIRE_CAUSES_WAKEUP turns the screen on as the lock is taken. The 3000 ms
                // timeout then releases the lock without an explicit release call, and the normal
                // screen timeout takes over.
                PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                        | PowerManager.ACQUIRE_CAUSES_WAKEUP, KeyConstant.WAKE_TAG_STR);
                wakeLock.acquire(WAKE_MILLIS);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(volumeReceiver, new IntentFilter(VOLUME_CHANGED_ACTION));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it, so listening
        // resumes without the app restarting it.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(volumeReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
