/*
 * Reports whether the installed app was built debuggable by reading the FLAG_DEBUGGABLE bit from
 * its own ApplicationInfo.
 */
package pelnero.base.build;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Build {

    /**
     * Check if app is running on Debug Mode
     */
    public static boolean isDebugMode(Context mContext) {
        boolean mDebug = false;
        PackageManager pacMan = mContext.getPackageManager();
        String pacName = mContext.getPackageName();

        ApplicationInfo appInfo = null;
        try {
            appInfo = pacMan.getApplicationInfo(pacName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (appInfo != null && (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            mDebug = true;
        }
        return mDebug;
    }

    public static boolean isReleaseMode(Context mContext) {
        return !isDebugMode(mContext);
    }
}
