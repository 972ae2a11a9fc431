package pelnero.vup.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import pelnero.base.common.Defines;
import pelnero.vup.services.VupReceiver;
import pelnero.vup.setting.AlarmTime;

import org.joda.time.DateTime;

public class VupUtil {
    private final static String TAG = VupUtil.class.getSimpleName();

    /**
     * Schedules daily repeating wake-up broadcasts to VupReceiver for the on time and the off
     * time. A time with a negative hour or minute is skipped, and no alarm is set for it.
     */
    public static void scheduleTurnOnOffVUP(Context context, AlarmTime timeTurnOn, AlarmTime timeTurnOff){
        // su dung cho chuc nang turn screen off or turn screen on
        MyLogger.l(TAG,"Hour of day:" + timeTurnOn.getHour() + ":Minute:" + timeTurnOn.getMinute());
        // schedule execute turn on
        Intent intentTurnOn = new Intent(context, VupReceiver.class);
        // The receiver uses the action to tell a turn-on alarm from a turn-off alarm.
        intentTurnOn.setAction(Defines.Action_Broadcast.TURN_ON_AS_SCHEDULE.getValue());
        intentTurnOn.putExtra(IntentConstant.ALARM_TIME_EXTRA, minuteOfDay(timeTurnOn));
        // Cancel all previous alarm
        VupUtil.cancelAllAlarm(context, intentTurnOn);

        // Set repeat alarm manager turn vup every day
        DateTime timeNow = new DateTime();
        // Both alarm times are compared against the same instant, timeNow, taken just above.
        AlarmManager am =(AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // the time you want to send the next alarm
        if ((timeTurnOn.getHour() >=0) && (timeTurnOn.getMinute()>=0)){
            // The alarm repeats every 24 hours after its first trigger. FLAG_UPDATE_CURRENT reuses
            // a PendingIntent that matches this request code and intent, so the alarm replaces the
            // one set before for this action.
            am.setRepeating(AlarmManager.RTC_WAKEUP, nextTriggerMillis(timeNow, timeTurnOn),
                    AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(context, IntentConstant.SCHEDULE_ALARM_INTENT,
                            intentTurnOn, PendingIntent.FLAG_UPDATE_CURRENT));
            Log.d("VupDebug","scheduleTurnOnOffVUP timeTurnOn:" + timeTurnOn.getHour() + ":" + timeTurnOn.getMinute());
        }

        if ((timeTurnOff.getHour() >=0) && (timeTurnOff.getMinute()>=0)){
            // Alarm turn off
            Intent intentTurnOff = new Intent(context, VupReceiver.class);
            intentTurnOff.setAction(Defines.Action_Broadcast.TURN_OFF_AS_SCHEDULE.getValue());
            intentTurnOff.putExtra(IntentConstant.ALARM_TIME_EXTRA, minuteOfDay(timeTurnOff));
            // schedule execute turn off
            am.setRepeating(AlarmManager.RTC_WAKEUP, nextTriggerMillis(timeNow, timeTurnOff),
                    AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(context, IntentConstant.SCHEDULE_ALARM_INTENT, intentTurnOff, PendingIntent.FLAG_UPDATE_CURRENT));
            Log.d("VupDebug","scheduleTurnOnOffVUP timeTurnOFF:" + timeTurnOff.getHour() + ":" + timeTurnOff.getMinute());
        }
    }

    // next occurrence of the alarm time: today if still ahead, otherwise tomorrow
    private static long nextTriggerMillis(DateTime timeNow, AlarmTime alarmTime){
        long triggerMillis = alarmTime.getMillis();
        // Example: it is 10:00 now and the alarm is 08:00. Today's 08:00 has passed, so the alarm
        // fires tomorrow at 08:00. A time equal to now stays today.
        if (triggerMillis < timeNow.getMillis()){
            triggerMillis += AlarmManager.INTERVAL_DAY;
        }
        return triggerMillis;
    }



    /**
     * Example: 7:30 gives 450, and set times fall between 0 and 1439. Each alarm intent carries it,
     * so VupReceiver acts only for the stored time.
     */
    public static int minuteOfDay(AlarmTime alarmTime){
        // convert time to minutes of the day
        return alarmTime.getHour() * 60 + alarmTime.getMinute();
    }

    /**
     * Cancels the turn-on and the turn-off alarm for canceledIntent's receiver, whatever its action.
     */
    public static void cancelAllAlarm(Context context, Intent canceledIntent){
        //create pending intent - identifying the broadcast
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (Defines.Action_Broadcast action : new Defines.Action_Broadcast[]{
                Defines.Action_Broadcast.TURN_ON_AS_SCHEDULE, Defines.Action_Broadcast.TURN_OFF_AS_SCHEDULE}) {
            Intent actionIntent = new Intent(canceledIntent).setAction(action.getValue());
            PendingIntent pendingUpdateIntent = PendingIntent.getBroadcast(context, IntentConstant.SCHEDULE_ALARM_INTENT, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            //Cancel alarms
            alarmManager.cancel(pendingUpdateIntent);
        }
    }
}
