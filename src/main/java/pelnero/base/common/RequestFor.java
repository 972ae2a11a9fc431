/*
 * Distinct integer request codes from 1 to 6; keep each unique so one code maps to one request
 * kind.
 */
package pelnero.base.common;

public class RequestFor {
    public static final int DEFAULT=1;
    public static final int ACTIVATE_DEVICE_ADMIN=2;
    public static final int REQUEST_VOLUME_ENABLE=3;
    public static final int REQUEST_NOTIF_ENABLE=4;
    public static final int REQUEST_SHAKE_ENABLE = 5;
    public static final int REQUEST_AUTO_ENABLE = 6;
}
