/*
 * Shared date-time pattern with a literal T between the date and time parts.
 */
package pelnero.base.common;

public class Constants {
    public static final String DATE_FORMAT_STR = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";
}
