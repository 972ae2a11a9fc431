/*
 * Notification ID for the screen-lock notification. It is public, static and not final.
 */
package pelnero.vup.utils;

public class NotificationConstant {
    //notification ID
    public static int SCREEN_LOCK_NOTIFICATION = 1;

}
