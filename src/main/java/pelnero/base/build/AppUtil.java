package pelnero.base.build;

import android.app.ActivityManager;
import android.content.Context;

public class AppUtil {

    /**
     * Determine if the service is still running
     *
     * @param mContext
     * @return True if the service is running, otherwise false
     */
    public static boolean isServiceRunning(Class<?> classz, Context mContext) {
        // Matches by fully qualified class name and asks for every running service. Since Android
        // O this list holds only the caller's own services.
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (classz.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
