/*
 * Sets up app-wide state when the process starts. onCreate keeps this instance and puts the stored
 * settings, the device policy service and the admin component into static fields. Receivers,
 * services, notifications and DeviceAdminUtil read those fields directly. Android runs
 * Application.onCreate before any activity, service or receiver of the process is created, so the
 * fields are set before any of them runs. The current activity and screen-name logging are kept
 * here as well.
 */
package pelnero.base.common;

import android.app.Activity;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import pelnero.vup.services.AdminReceiver;
import pelnero.vup.setting.Setting;
import pelnero.vup.utils.MyLogger;

/**
 * Loads the stored settings and the device-admin handles once, for every part of the app.
 */
public class VupApplication extends Application {

    private static final String TAG = VupApplication.class.getSimpleName();

    private static VupApplication instance;

    /**
     * One shared settings object; every reader sees the changes made through it.
     */
    public static Setting settingVup;
    public static DevicePolicyManager devicePolicyManager;
    /**
     * The app's device-admin component.
     */
    public static ComponentName mAdminName;

    private Activity mCurrentActivity = null;

    public static VupApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        settingVup = Setting.getSettingInStorage(this);
        devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        mAdminName = new ComponentName(this, AdminReceiver.class);
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.mCurrentActivity = currentActivity;
    }

    /**
     * No analytics service can be reached, so the screen name is logged.
     */
    public void trackScreenView(String screenName) {
        MyLogger.l(TAG, "Screen view: " + screenName);
    }
}
