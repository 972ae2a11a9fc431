package pelnero.vup.services;

import android.app.admin.DeviceAdminReceiver;

/**
 * The app's device-admin component; its policy (res/xml/device_admin) allows locking the screen.
 */
public class AdminReceiver extends DeviceAdminReceiver {
}
