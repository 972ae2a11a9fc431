/*
 * Checks the device-admin flows end to end: the home switches for volume unlock, screen off and
 * auto on/off, the service's volume handling, the lock notification, and the path from a lock
 * without admin to the admin request. Rows are clicked through the AppTest helpers. Admin is
 * granted or removed on the shadow policy manager, and the system's add-admin screen is answered
 * by feeding a result back to the activity.
 */
package pelnero.vup;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.pelnero.app.vup.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPowerManager;

import pelnero.base.common.KeyConstant;
import pelnero.base.common.RequestFor;
import pelnero.base.common.VupApplication;
import pelnero.vup.activities.MainActivity;
import pelnero.vup.services.ScreenLockService;
import pelnero.vup.services.VupReceiver;
import pelnero.vup.utils.IntentConstant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DeviceAdminTest extends AppTest {

    /**
     * Takes the oldest activity started for a result and not yet read, and fails unless it is the
     * add-admin request for this app's component.
     */
    private ShadowActivity.IntentForResult nextAdminRequest() {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.intent.getAction());
        assertEquals(VupApplication.mAdminName, request.intent.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        return request;
    }

    @Test
    public void volumeUnlockRunsTheServiceWhileOn() {
        start();
        grantAdmin();
        // Clears the services started during launch, so the next started service can only come
        // from the click.
        shadowOf(app).clearStartedServices();
        click(R.id.liVolumeUnlock);
        assertTrue(VupApplication.settingVup.getIsVolumeUnlock());
        ComponentName service = new ComponentName(app, ScreenLockService.class);
        // The first click both saves the setting and starts ScreenLockService through
        // manageService; the second saves false and stops it.
        assertEquals(service, shadowOf(app).getNextStartedService().getComponent());
        click(R.id.liVolumeUnlock);
        assertFalse(VupApplication.settingVup.getIsVolumeUnlock());
        assertEquals(service, shadowOf(app).getNextStoppedService().getComponent());
    }

    @Test
    public void volumeKeyWakesOnlyAnOffScreen() {
        // create runs only onCreate, which registers the volume receiver; no activity is needed.
        ServiceController<ScreenLockService> service = Robolectric.buildService(ScreenLockService.class).create();
        ShadowPowerManager power = shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE));
        // With the screen reported on, a volume change must not take a wake lock.
        power.setIsInteractive(true);
        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        idle();
        assertNull(ShadowPowerManager.getLatestWakeLock());

        // With the screen off, the same broadcast takes a held wake lock carrying the app's tag.
        power.setIsInteractive(false);
        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        idle();
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());
        assertEquals(KeyConstant.WAKE_TAG_STR, shadowOf(wakeLock).getTag());

        service.destroy();
        // Wake locks are cleared so that any lock seen next is new; after destroy the receiver is
        // unregistered, so none appears.
        ShadowPowerManager.clearWakeLocks();
        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        idle();
        assertNull(ShadowPowerManager.getLatestWakeLock());
    }

    @Test
    public void screenOffNotificationLocksTheScreen() throws Exception {
        start();
        grantAdmin();
        // Admin is granted before the click, so the switch turns on at once without a request.
        click(R.id.liScreenOff);
        assertTrue(VupApplication.settingVup.getIsToggleScreenOff());
        Notification notification = screenOffNotification();
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // Firing the tap's pending intent sends the lock broadcast to VupReceiver, which with
        // admin active calls lockNow; the keyguard state shows the lock.
        notification.contentIntent.send();
        idle();
        assertTrue(((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked());

        click(R.id.liScreenOff);
        assertFalse(VupApplication.settingVup.getIsToggleScreenOff());
        assertNull(screenOffNotification());
    }

    @Test
    public void withoutAdminEachSwitchAsksForItAndWritesNothing() {
        start();
        // Each row is paired with the request code the activity must use, so its result can be
        // traced back to that row.
        int[][] rows = {{R.id.liVolumeUnlock, RequestFor.REQUEST_VOLUME_ENABLE},
                {R.id.liScreenOff, RequestFor.REQUEST_NOTIF_ENABLE},
                {R.id.liAutoOnOff, RequestFor.REQUEST_AUTO_ENABLE}};
        for (int[] row : rows) {
            click(row[0]);
            assertEquals(row[1], nextAdminRequest().requestCode);
        }
        // Without admin nothing is written: all three settings keep their default false.
        assertFalse(VupApplication.settingVup.getIsVolumeUnlock());
        assertFalse(VupApplication.settingVup.getIsToggleScreenOff());
        assertFalse(VupApplication.settingVup.getIsAutoOnOff());
    }

    @Test
    public void grantedAdminSwitchesTheFeatureOnAndRefusedSwitchesAllOff() {
        start();
        click(R.id.liScreenOff);
        ShadowActivity.IntentForResult request = nextAdminRequest();
        // Granting on the shadow before the result arrives stands for the user accepting the
        // system screen.
        grantAdmin();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        idle();
        assertTrue(VupApplication.settingVup.getIsToggleScreenOff());
        assertNotNull(screenOffNotification());

        // With admin now active, volume unlock turns on without a request.
        click(R.id.liVolumeUnlock);
        assertTrue(VupApplication.settingVup.getIsVolumeUnlock());
        // Removing admin makes the next switch ask again, and cancelling that request turns every
        // feature off, not only auto on/off.
        VupApplication.devicePolicyManager.removeActiveAdmin(VupApplication.mAdminName);
        click(R.id.liAutoOnOff);
        shadowOf(activity).receiveResult(nextAdminRequest().intent, Activity.RESULT_CANCELED, null);
        idle();
        assertFalse(VupApplication.settingVup.getIsToggleScreenOff());
        assertFalse(VupApplication.settingVup.getIsVolumeUnlock());
        assertFalse(VupApplication.settingVup.getIsAutoOnOff());
        assertFalse(checked(R.id.toggleScreenOff) || checked(R.id.toggleVolumeUnlock) || checked(R.id.toggleAutoOnOff));
        assertNull(screenOffNotification());
    }

    @Test
    public void lockWithoutAdminOpensTheAppThatAsksForIt() {
        Intent lock = new Intent(app, VupReceiver.class).setAction(IntentConstant.LOCK_SCREEN_ACTION_INTENT);
        // Without admin the lock broadcast cannot lock the screen, so it opens MainActivity
        // instead.
        app.sendBroadcast(lock);
        idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(RequestFor.ACTIVATE_DEVICE_ADMIN, opened.getIntExtra(KeyConstant.REQUEST_FOR_STR, 0));

        // Starting the activity with that same intent makes the home screen turn the extra into an
        // admin request.
        start(opened);
        assertEquals(RequestFor.ACTIVATE_DEVICE_ADMIN, nextAdminRequest().requestCode);
    }
}
