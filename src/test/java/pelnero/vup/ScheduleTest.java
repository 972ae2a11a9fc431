/*
 * Tests the automatic on and off schedule. Times are picked through TimePickerFragment, stored in
 * Setting, shown in their text views and turned into one repeating alarm each. Alarms are read
 * from Robolectric's shadow AlarmManager and found by broadcast action and the minute-of-day
 * extra. A copy of an alarm's saved intent is then sent as a broadcast, to check that it switches
 * the screen-off feature, the toggle and the notification. Further tests show that stale alarms,
 * or alarms delivered while auto on/off is off, change nothing, and that after boot the features
 * return only with auto start.
 */
package pelnero.vup;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.pelnero.app.vup.R;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import pelnero.base.common.Defines;
import pelnero.base.common.VupApplication;
import pelnero.vup.Items.TimePickerFragment;
import pelnero.vup.activities.MainActivity;
import pelnero.vup.services.ScreenLockService;
import pelnero.vup.setting.Setting;
import pelnero.vup.utils.IntentConstant;
import pelnero.vup.utils.VupUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScheduleTest extends AppTest {

    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        // The list is read again on every call, so alarms cancelled or replaced since the last
        // call do not appear in it.
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /**
     * What the system delivers when the alarm set for that action and minute of the day fires.
     */
    private Intent alarm(Defines.Action_Broadcast action, int minuteOfDay) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // Both the action and the minute must match; the default of -1 can never equal a
            // minute of the day, which runs from 0 to 1439.
            if (action.getValue().equals(intent.getAction()) && intent.getIntExtra(IntentConstant.ALARM_TIME_EXTRA, -1) == minuteOfDay) {
                // A copy is returned, so a test can keep it and deliver it after its alarm has
                // been cancelled or replaced.
                return new Intent(intent);
            }
        }
        // Null means no alarm with that action and minute is set, which the tests use to prove an
        // alarm was replaced.
        return null;
    }

    private void deliver(Intent alarm) {
        app.sendBroadcast(alarm);
        // The broadcast is sent first and the looper is then idled, so the receiver has run before
        // the test asserts anything.
        idle();
    }

    private void pickTime(int textId, int hour, int minute) {
        // Clicking the time text opens the picker under the tag "TimePicker". Its onTimeSet is
        // then called directly with a null TimePicker, so the dialog's widget is never used.
        click(textId);
        TimePickerFragment picker = (TimePickerFragment) activity.getSupportFragmentManager().findFragmentByTag("TimePicker");
        picker.onTimeSet(null, hour, minute);
        picker.dismiss();
        idle();
    }

    @Test
    public void pickedTimesAreStoredShownAndScheduled() {
        start();
        grantAdmin();
        // Auto on/off is switched on before any time is picked, so no alarm exists yet.
        click(R.id.liAutoOnOff);
        assertTrue(alarms().isEmpty());

        pickTime(R.id.textTimeTurnOn, 9, 5);
        assertEquals("9:05 AM", text(R.id.textTimeTurnOn));
        // The stored on time 9:05 gives 9 * 60 + 5 = 545 minutes.
        assertEquals(545, VupUtil.minuteOfDay(Setting.getSettingInStorage(app).getTimeTurnOn()));
        assertEquals(1, alarms().size());
        pickTime(R.id.textTimeTurnOff, 21, 30);
        // Hour 21 is shown in 12-hour form as 9:30 PM.
        assertEquals("9:30 PM", text(R.id.textTimeTurnOff));
        assertEquals(21, Setting.getSettingInStorage(app).getTimeTurnOff().getHour());
        assertEquals(2, alarms().size());
        // A new on time replaces the on alarm set before.
        pickTime(R.id.textTimeTurnOn, 0, 10);
        // Hour 0 is shown as 12, with AM.
        assertEquals("12:10 AM", text(R.id.textTimeTurnOn));
        assertEquals(2, alarms().size());
        // Together with the count of 2, this shows that the 545 alarm was replaced, not joined by
        // a third alarm.
        assertNull(alarm(Defines.Action_Broadcast.TURN_ON_AS_SCHEDULE, 545));
    }

    @Test
    public void pickerRecreatedFromSavedStateStoresTheTime() {
        // The activity is built directly rather than through start(), so that the controller can
        // recreate it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        click(R.id.textTimeTurnOn);
        controller.recreate();
        // After recreate the picker found is the one restored from saved state. Setting the time
        // on it must still store 15 * 60 + 30 = 930.
        TimePickerFragment picker = (TimePickerFragment) controller.get().getSupportFragmentManager().findFragmentByTag("TimePicker");
        picker.onTimeSet(null, 15, 30);
        assertEquals(15 * 60 + 30, VupUtil.minuteOfDay(Setting.getSettingInStorage(app).getTimeTurnOn()));
    }

    @Test
    public void autoOnOffSetsDailyAlarmsAtTheNextOccurrence() {
        // The on time is one hour after now and the off time one hour before. Both triggers must
        // fall between now and a day later, which means the off time moves to tomorrow; for
        // example, at 10:20 the alarms fire at 11:20 today and 9:20 tomorrow.
        DateTime now = new DateTime();
        DateTime ahead = now.plusHours(1);
        DateTime past = now.minusHours(1);
        VupApplication.settingVup.setTimeTurnOn(time(ahead.getHourOfDay(), ahead.getMinuteOfHour()));
        VupApplication.settingVup.setTimeTurnOff(time(past.getHourOfDay(), past.getMinuteOfHour()));
        start();
        grantAdmin();
        click(R.id.liAutoOnOff);

        assertEquals(2, alarms().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms()) {
            DateTime trigger = new DateTime(alarm.triggerAtTime);
            assertTrue(trigger.isAfter(now.minusSeconds(1)) && trigger.isBefore(now.plusDays(1)));
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        }
        // The first listed alarm is expected to be the on alarm, at the hour ahead.
        assertEquals(ahead.getHourOfDay(), new DateTime(alarms().get(0).triggerAtTime).getHourOfDay());
    }

    @Test
    public void deliveredAlarmsSwitchScreenOffAndTheToggleFollows() {
        // These are minutes 7 * 60 = 420 and 22 * 60 = 1320, which the lookups below use.
        VupApplication.settingVup.setTimeTurnOn(time(7, 0));
        VupApplication.settingVup.setTimeTurnOff(time(22, 0));
        start();
        grantAdmin();
        click(R.id.liAutoOnOff);

        // The on alarm switches the screen-off feature on, posts its notification and checks the
        // toggle in the open activity.
        deliver(alarm(Defines.Action_Broadcast.TURN_ON_AS_SCHEDULE, 7 * 60));
        assertTrue(VupApplication.settingVup.getIsToggleScreenOff());
        assertNotNull(screenOffNotification());
        assertTrue(checked(R.id.toggleScreenOff));

        deliver(alarm(Defines.Action_Broadcast.TURN_OFF_AS_SCHEDULE, 22 * 60));
        assertFalse(VupApplication.settingVup.getIsToggleScreenOff());
        assertNull(screenOffNotification());
        assertFalse(checked(R.id.toggleScreenOff));

        // The user's next switch is the user's own and is stored.
        click(R.id.liScreenOff);
        assertTrue(VupApplication.settingVup.getIsToggleScreenOff());
        assertNotNull(screenOffNotification());
    }

    @Test
    public void oldOrSwitchedOffAlarmsChangeNothing() {
        VupApplication.settingVup.setTimeTurnOn(time(7, 0));
        start();
        grantAdmin();
        click(R.id.liAutoOnOff);
        // The intent is kept before its alarm is replaced, so it can be delivered stale.
        Intent oldTurnOn = alarm(Defines.Action_Broadcast.TURN_ON_AS_SCHEDULE, 7 * 60);

        pickTime(R.id.textTimeTurnOn, 8, 15);
        // The new on time, 8:15, is minute 495, and the alarm for 420 no longer exists.
        assertNull(alarm(Defines.Action_Broadcast.TURN_ON_AS_SCHEDULE, 7 * 60));
        // A stale intent whose minute no longer matches the stored on time leaves the feature off.
        deliver(oldTurnOn);
        assertFalse(VupApplication.settingVup.getIsToggleScreenOff());

        Intent newTurnOn = alarm(Defines.Action_Broadcast.TURN_ON_AS_SCHEDULE, 8 * 60 + 15);
        // Switching auto on/off off cancels every alarm, so delivering the current intent then
        // changes nothing; switching it back on makes the same intent take effect.
        click(R.id.liAutoOnOff);
        assertTrue(alarms().isEmpty());
        deliver(newTurnOn);
        assertFalse(VupApplication.settingVup.getIsToggleScreenOff());
        click(R.id.liAutoOnOff);
        deliver(newTurnOn);
        assertTrue(VupApplication.settingVup.getIsToggleScreenOff());
    }

    @Test
    public void bootBringsStoredFeaturesBackOnlyWithAutoStart() {
        // Everything is set on the in-memory settings while auto start is still off, so the first
        // boot below must bring nothing back.
        Setting setting = VupApplication.settingVup;
        setting.setIsVolumeUnlock(true);
        setting.setIsToggleScreenOff(true);
        setting.setIsAutoOnOff(true);
        setting.setTimeTurnOn(time(7, 0));
        setting.setTimeTurnOff(time(22, 0));

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(screenOffNotification());
        assertTrue(alarms().isEmpty());

        setting.setIsAutoStartOnBoot(true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        // With auto start on, a boot starts ScreenLockService, posts the screen-off notification
        // and sets both schedule alarms.
        assertEquals(ScreenLockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNotNull(screenOffNotification());
        assertEquals(2, alarms().size());
    }
}
