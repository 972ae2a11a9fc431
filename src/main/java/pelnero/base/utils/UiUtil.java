/*
 * Hides the on-screen keyboard for an activity by asking the input method service to hide it from
 * the window of the view that has focus.
 */
package pelnero.base.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class UiUtil {

    /**
     * Hides the soft keyboard from the focused view; does nothing when no view has focus.
     */
    public static void HideKeyBoard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flags 0 hides the keyboard even when the user opened it explicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
