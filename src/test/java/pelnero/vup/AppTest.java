/*
 * Base of the app tests under Robolectric. Each test takes the application from the runtime and
 * starts MainActivity through a full lifecycle, then runs the main looper. Small helpers click
 * views, read their text and toggle state, grant device admin through the shadow policy manager,
 * find the screen-lock notification and build alarm times. The main looper is paused, so helpers
 * that cause posted work call idle before returning. The build mode is reset after each test.
 */
package pelnero.vup;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.pelnero.app.vup.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import pelnero.base.build.AppConfig;
import pelnero.base.common.VupApplication;
import pelnero.vup.activities.MainActivity;
import pelnero.vup.setting.AlarmTime;
import pelnero.vup.utils.NotificationConstant;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its users do and drives it; each test gets a fresh application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;
    protected MainActivity activity;

    @Before
    public void setUpApp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void resetBuildMode() {
        // AppConfig.mode is static and outlives a test, so a test that switched to developer mode
        // would otherwise change the ones after it.
        AppConfig.mode = AppConfig.BuildMode.RELEASE_STORE;
    }

    protected MainActivity start() {
        return start(new Intent(app, MainActivity.class));
    }

    protected MainActivity start(Intent intent) {
        // setup moves the activity through create, start, resume and visible, so its views and
        // fragments exist when the test goes on.
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Builds an AlarmTime through its setters, for tests that store or schedule times.
     */
    protected static AlarmTime time(int hour, int minute) {
        AlarmTime time = new AlarmTime();
        time.setHour(hour);
        time.setMinute(minute);
        return time;
    }

    protected static void idle() {
        // Runs every task due now on the main looper without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Fragment content() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameContent);
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected boolean checked(int id) {
        return ((ToggleButton) activity.findViewById(id)).isChecked();
    }

    protected void grantAdmin() {
        // Marks the app's admin component active, so the app's isAdminActive checks return true
        // from here on.
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE))
                .setActiveAdmin(VupApplication.mAdminName);
    }

    protected Notification screenOffNotification() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(NotificationConstant.SCREEN_LOCK_NOTIFICATION);
    }

    /**
     * Lets an animated drawer come to rest: drawing drives its scroller while time moves on.
     */
    protected void settle() {
        // A 1 × 1 bitmap is enough because only the drawing calls matter, not the pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Ten steps of 100 ms give the drawer one second of clock time, with a draw after each
        // step.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            activity.getWindow().getDecorView().draw(canvas);
        }
        idle();
    }
}
