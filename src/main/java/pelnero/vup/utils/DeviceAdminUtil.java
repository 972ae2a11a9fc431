/*
 * Checks and requests device admin rights for the app's admin component, both read from
 * VupApplication. A request opens the system's add-admin screen with the app's explanation text.
 * The caller's onActivityResult then receives the request code, ACTIVATE_DEVICE_ADMIN unless
 * another is given, so it can tell which feature asked.
 */
package pelnero.vup.utils;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;

import com.pelnero.app.vup.R;

import pelnero.base.common.RequestFor;
import pelnero.base.common.VupApplication;

public class DeviceAdminUtil {

    public static boolean checkIsDeviceAdminEnabled() {
        // True only after the user has accepted the add-admin screen, and until the admin is
        // removed again.
        return VupApplication.devicePolicyManager.isAdminActive(VupApplication.mAdminName);
    }

    public static void openDeviceManagerEnableAction(Activity activity) {
        openDeviceManagerEnableAction(activity, RequestFor.ACTIVATE_DEVICE_ADMIN);
    }

    /**
     * Opens the system screen that makes the app a device admin; the answer comes back to
     * onActivityResult with requestCode.
     */
    public static void openDeviceManagerEnableAction(Activity activity, int requestCode) {
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, VupApplication.mAdminName);
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, activity.getString(R.string.device_admin_explanation));
        activity.startActivityForResult(intent, requestCode);
    }
}
