/*
 * Tests start-up and restart of MainActivity. It checks that the home fragment shows the stored
 * settings and the custom action bar title, and that the status bar is translucent. It checks that
 * a recreated activity registers as current, finishes itself and starts MainActivity again, and
 * that a changed setting is written to storage.
 */
package pelnero.vup;

import android.view.View;
import android.view.WindowManager;

import com.pelnero.app.vup.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import pelnero.base.common.VupApplication;
import pelnero.vup.Items.ItemActionBar;
import pelnero.vup.activities.MainActivity;
import pelnero.vup.fragments.FrgHome;
import pelnero.vup.setting.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void startShowsHomeWithStoredSettings() {
        Setting stored = new Setting();
        stored.setIsAutoStartOnBoot(true);
        stored.setTimeTurnOn(time(9, 5));
        // The app starts anew and reads what was stored.
        VupApplication.getInstance().onCreate();
        start();

        assertTrue(content() instanceof FrgHome);
        assertTrue(checked(R.id.toggleAutoStartOnBoot));
        assertFalse(checked(R.id.toggleScreenOff));
        assertEquals("9:05 AM", text(R.id.textTimeTurnOn));
        // An off time that was never set shows as "_ _ _".
        assertEquals("_ _ _", text(R.id.textTimeTurnOff));

        ArrayList<View> titles = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the words, ignoring case; the
        // first match must sit directly inside ItemActionBar.
        activity.getWindow().getDecorView().findViewsWithText(titles, "Volume Unlock Power", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(titles.get(0).getParent() instanceof ItemActionBar);
        // The translucent status flag is tested as a bit of the window's layout flags.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
    }

    @Test
    public void recreatedActivityIsCurrentWithItsContentAndStartsAfresh() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The recreated instance must still register as the application's current activity and
        // have its content frame, yet it finishes itself at once and starts a new MainActivity.
        controller.recreate();
        MainActivity restored = controller.get();
        assertSame(restored, VupApplication.getInstance().getCurrentActivity());
        assertNotNull(restored.findViewById(R.id.frameContent));
        assertTrue((restored.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
        assertTrue(restored.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(restored).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changedSettingSurvivesRestart() {
        start();
        // Clicking the row turns auto start on and clicking the toggle turns it off again; each
        // change is read back from storage, not from memory.
        click(R.id.liAutoStartOnBoot);
        assertTrue(Setting.getSettingInStorage(app).getIsAutoStartOnBoot());
        click(R.id.toggleAutoStartOnBoot);
        assertFalse(Setting.getSettingInStorage(app).getIsAutoStartOnBoot());
    }
}
