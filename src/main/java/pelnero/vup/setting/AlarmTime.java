/*
 * Holds a daily alarm time as an hour and a minute, where hour -1 means no time is set. It turns
 * that time into epoch millis on the current date using Joda-Time, and into 12-hour text for
 * display.
 */
package pelnero.vup.setting;

import java.io.Serializable;

import org.joda.time.DateTime;

public class AlarmTime implements Serializable {
    /**
     * -1 is the unset marker. getTextTime then shows a placeholder, and VupUtil schedules nothing
     * for this time.
     */
    private int hour = -1;
    private int minute = 0;

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public long getMillis() {
        DateTime alarmDateTime = new DateTime();
        // Keeps today's date, seconds and millis in the default time zone. Joda-Time rejects hour
        // -1 with an exception, so callers must check that the hour is at least 0 first.
        alarmDateTime = alarmDateTime.withHourOfDay(hour).withMinuteOfHour(minute);
        return alarmDateTime.getMillis();
    }

    /**
     * For example, hour 9 and minute 5 give "9:05 AM", hour 0 gives "12:.. AM" and hour 15 gives
     * "3:.. PM". An unset time gives "_ _ _".
     */
    public String getTextTime() {
        String textTime;
        if (hour>=0){
            String textAmPm = " AM";
            if (hour>11){
                textAmPm = " PM";
            }
            String textMin;
            if (minute<=9){
                textMin = "0" + minute;
            } else {
                textMin = "" + minute;
            }
            // The two ints are added before the ":" string, which gives 12-hour values 1 to 12.
            // For example, hour 12 gives 23 % 12 + 1 = 12, and hour 13 gives 24 % 12 + 1 = 1.
            textTime = (hour + 11) % 12 + 1 + ":" + textMin + textAmPm;
        } else {
            textTime = "_ _ _";
        }
        return  textTime;
    }
}
