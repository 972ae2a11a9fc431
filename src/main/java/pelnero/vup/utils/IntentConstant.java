package pelnero.vup.utils;

public class IntentConstant {
    /**
     * Intent action name for the lock screen. The int below is a PendingIntent request code, not
     * an ID.
     */
    public static final String LOCK_SCREEN_ACTION_INTENT = "LOCK_SCREEN_ACTION_INTENT";
    //request Code for PendingIntent
    public static final int NOTIFICATION_LOCK_INTENT = 1;
    //request Code for the PendingIntents of the scheduled turn on and turn off alarms
    public static final int SCHEDULE_ALARM_INTENT = 0;
    /**
     * Minute of the day (VupUtil.minuteOfDay) that a scheduled turn on or off was set for.
     */
    public static final String ALARM_TIME_EXTRA = "ALARM_TIME";
}
