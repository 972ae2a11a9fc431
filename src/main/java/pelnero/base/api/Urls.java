/*
 * Holds server addresses and API keys per environment; SERVER and API_KEY pick the production
 * pair, so switching environment means changing those two lines.
 */
package pelnero.base.api;

public class Urls {

    static final String SERVER_PRODUCTION = "";
    static final String SERVER_STAGING = "";
    static final String SERVER_DEVELOP = "";
    static final String SERVER_LOCAL = "";

    static final String API_KEY_PRODUCTION = "";
    static final String API_KEY_DEVELOP = "";

    public static final String SERVER = SERVER_PRODUCTION;
    public static final String API_KEY = API_KEY_PRODUCTION;
}
