/*
 * String keys shared across the app; lookups compare the values, so the constant names can change
 * freely but the strings must stay as they are to keep matching.
 */
package pelnero.base.common;

public class KeyConstant {

    public static final String REQUEST_FOR_STR = "REQUEST_FOR";
    public static final String LOGFILENAME_STR = "MYAPP";
    public static final String WAKE_TAG_STR = "wake";
    public static final String FLOATING_LOCK_STR = "floating_lock";
    public static final String SHAKE_LOCK_STR = "shake_lock";
    public static final String SHAKE_THRESHOLD_STR = "shake_thresold";
    public static final String VOLUME_LOCK_ENABLE_STR = "VOLUME_LOCK_ENABLE";
    public static final String PHONE_DATA_STR = "PHONE_DATA";
}
