/*
 * Holds the code and message of a failed API call; only the code is read back, for example to tell
 * a 401 from other errors.
 */
package pelnero.base.api;

/**
 * Error of an API call: a code, such as 401, and its message.
 */
public class APIError {

    private int mError;
    private String mMessage;

    public APIError(int error, String message) {
        this.mError = error;
        this.mMessage = message;
    }

    public int getError() {
        return mError;
    }
}
