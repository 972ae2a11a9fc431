/*
 * Drives the main settings screen. Four toggles mirror flags in VupApplication.settingVup, and
 * each change writes its flag, then starts or updates the screen-lock service, the notification or
 * the scheduled on/off alarms. Turning on volume unlock, screen off or auto on/off first needs
 * device admin. Without admin, the fragment opens the admin request and finishes the change in
 * onActivityResult under the matching request code, or clears all three features if the request is
 * refused. While the fragment is started, a broadcast receiver moves the screen-off toggle when
 * that feature is switched on or off automatically. Row clicks flip toggles, open time pickers, or
 * launch the rate, share, more-apps, feedback and uninstall intents.
 */
package pelnero.vup.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.pelnero.app.vup.R;

import pelnero.ads.admob.AdmobUtils;
import pelnero.base.common.Defines;
import pelnero.base.common.KeyConstant;
import pelnero.base.common.RequestFor;
import pelnero.base.common.VupApplication;
import pelnero.base.fragments.BaseFragment;
import pelnero.base.utils.ShareUtils;
import pelnero.vup.Items.TimePickerFragment;
import pelnero.vup.notifications.ScreenLockNotification;
import pelnero.vup.services.ScreenLockService;
import pelnero.vup.services.VupReceiver;
import pelnero.vup.setting.AlarmTime;
import pelnero.vup.utils.DeviceAdminUtil;
import pelnero.vup.utils.VupUtil;

public class FrgHome extends BaseFragment implements ToggleButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Bound in initObjects. Each toggle has this fragment as its listener, so any later setChecked
     * that changes its state runs onCheckedChanged.
     */
    private ToggleButton toggleVolumeUnlock, toggleScreenOff, toggleAutoStartOnBoot, toggleAutoOnOff;
    private TextView textTimeTurnOn, textTimeTurnOff;
    private LinearLayout linUninstall, linRateApp,
            linShareApp, linMoreApp, linFeedback;
    /**
     * Set by the receiver around its own setChecked, so that change skips the settings and
     * notification update that VupReceiver has already made.
     */
    private boolean isUpdated = false;

    /**
     * Two filters for the one receiver; each action leads to one branch of onReceive.
     */
    IntentFilter intentFilterOn = new IntentFilter(Defines.Action_Broadcast.UPDATE_VIEW_WHEN_AUTO_TURN_ON.getValue());
    IntentFilter intentFilterOff = new IntentFilter(Defines.Action_Broadcast.UPDATE_VIEW_WHEN_AUTO_TURN_OFF.getValue());

    @Override
    public void onStart() {
        super.onStart();
        // The same receiver is registered under both filters, so it hears these broadcasts only
        // between onStart and onStop.
        mActivity.registerReceiver(receiver, intentFilterOn);
        mActivity.registerReceiver(receiver, intentFilterOff);
    }

    @Override
    public void onStop() {
        super.onStop();
        // One unregister call removes the receiver from both registrations made in onStart.
        mActivity.unregisterReceiver(receiver);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The flag brackets setChecked because the change callback runs synchronously inside
            // it. If the toggle already has the target state, no callback fires and the flag is
            // simply reset here.
            if (intent.getAction().equals(Defines.Action_Broadcast.UPDATE_VIEW_WHEN_AUTO_TURN_ON.getValue())) {
                isUpdated = true;
                toggleScreenOff.setChecked(true);
                isUpdated = false;
            } else if (intent.getAction().equals(Defines.Action_Broadcast.UPDATE_VIEW_WHEN_AUTO_TURN_OFF.getValue())) {
                isUpdated = true;
                toggleScreenOff.setChecked(false);
                isUpdated = false;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and wiring happen only on a fresh create. When state is restored, neither
        // runs, and the view returned is whatever mRootView already holds.
        if (savedInstanceState == null) {
            mRootView = inflater.inflate(R.layout.frg_home, container, false);
            initObjects();
        }
        return mRootView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Enabling volume unlock, screen off or auto on/off follows one rule. With device admin
        // active, the setting is saved and applied at once. Otherwise only the admin request
        // opens, and the toggle stays checked until onActivityResult settles it. Disabling never
        // needs admin.
        switch (buttonView.getId()) {
            case R.id.toggleVolumeUnlock:
                if (isChecked) {
                    if(DeviceAdminUtil.checkIsDeviceAdminEnabled()) {
                        VupApplication.settingVup.setIsVolumeUnlock(true);
                        ScreenLockService.manageService(mActivity);
                    } else {
                        // The request code must match its case in onActivityResult, which finishes
                        // enabling once admin is granted.
                        DeviceAdminUtil.openDeviceManagerEnableAction(mActivity, RequestFor.REQUEST_VOLUME_ENABLE);
                    }
                } else {
                    VupApplication.settingVup.setIsVolumeUnlock(false);
                    ScreenLockService.manageService(mActivity);
                }
                break;
            case R.id.toggleScreenOff:
                // False for user changes. It is true only while onReceive moves this toggle; in
                // that case the setting and notification are left alone and the flag is cleared.
                if (!isUpdated) {
                    if (isChecked) {
                        if(DeviceAdminUtil.checkIsDeviceAdminEnabled()) {
                            VupApplication.settingVup.setIsToggleScreenOff(true);
                            ScreenLockNotification.manageNotification(mActivity);
                        } else {
                            DeviceAdminUtil.openDeviceManagerEnableAction(mActivity, RequestFor.REQUEST_NOTIF_ENABLE);
                        }
                    } else {
                        VupApplication.settingVup.setIsToggleScreenOff(false);
                        ScreenLockNotification.manageNotification(mActivity);
                    }
                } else {
                    isUpdated = false;
                }
                break;
            case R.id.toggleAutoStartOnBoot:
                // Only the flag is stored; nothing is started or scheduled when it changes.
                VupApplication.settingVup.setIsAutoStartOnBoot(isChecked);
                break;
            case R.id.toggleAutoOnOff:
                if (isChecked) {
                    if(DeviceAdminUtil.checkIsDeviceAdminEnabled()) {
                        VupApplication.settingVup.setIsAutoOnOff(true);
                        // Uses the on and off times currently stored in settings, so times picked
                        // earlier take effect when the feature is switched on.
                        VupUtil.scheduleTurnOnOffVUP(getContext(), VupApplication.settingVup.getTimeTurnOn(), VupApplication.settingVup.getTimeTurnOff());
                    } else {
                        DeviceAdminUtil.openDeviceManagerEnableAction(mActivity, RequestFor.REQUEST_AUTO_ENABLE);
                    }
                } else {
                    VupApplication.settingVup.setIsAutoOnOff(false);

                    // Turning off saves the flag first, then hands cancelAllAlarm an intent aimed
                    // at VupReceiver.
                    Intent intentAlarm = new Intent(mActivity, VupReceiver.class);
                    VupUtil.cancelAllAlarm(mActivity, intentAlarm);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each case matches a request code sent from onCheckedChanged. On RESULT_OK, the feature
        // is enabled only if its toggle is still checked, because the user may have unchecked it
        // meanwhile. Any other result calls turnOffAllFunction, which clears all three
        // admin-dependent features, not only the one requested.
        switch (requestCode) {
            case RequestFor.REQUEST_VOLUME_ENABLE:
                if (resultCode == Activity.RESULT_OK) {
                    if (toggleVolumeUnlock.isChecked()) {
                        VupApplication.settingVup.setIsVolumeUnlock(true);
                        ScreenLockService.manageService(mActivity);
                    }
                } else {
                    turnOffAllFunction();
                }
                break;
            case RequestFor.REQUEST_NOTIF_ENABLE:
                if (resultCode == Activity.RESULT_OK) {
                    if (toggleScreenOff.isChecked()) {
                        VupApplication.settingVup.setIsToggleScreenOff(true);
                        ScreenLockNotification.manageNotification(mActivity);
                    }
                } else {
                    turnOffAllFunction();
                }
                break;
            case RequestFor.REQUEST_AUTO_ENABLE:
                if (resultCode == Activity.RESULT_OK) {
                    if (toggleAutoOnOff.isChecked()) {
                        VupApplication.settingVup.setIsAutoOnOff(true);
                        VupUtil.scheduleTurnOnOffVUP(getContext(), VupApplication.settingVup.getTimeTurnOn(), VupApplication.settingVup.getTimeTurnOff());
                    }
                } else {
                    turnOffAllFunction();
                }
                break;
        }
        // Every result, handled here or not, is passed on to the base class after the switch.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Unchecking each toggle runs onCheckedChanged wherever the state actually changes, which
     * saves false and stops that toggle's service, notification or alarms. The setters below cover
     * toggles that were already unchecked, where no callback fires. Example: refusing admin for
     * screen off while volume unlock is checked unchecks both toggles and stores false for all
     * three flags.
     */
    private void turnOffAllFunction() {
        toggleScreenOff.setChecked(false);
        toggleAutoOnOff.setChecked(false);
        toggleVolumeUnlock.setChecked(false);
        VupApplication.settingVup.setIsToggleScreenOff(false);
        VupApplication.settingVup.setIsAutoOnOff(false);
        VupApplication.settingVup.setIsVolumeUnlock(false);
    }

    @Override
    public void onClick(View view) {
        // Row clicks only invert the matching toggle, so all setting logic stays in
        // onCheckedChanged.
        switch (view.getId()) {
            case R.id.liVolumeUnlock:
                toggleVolumeUnlock.setChecked(toggleVolumeUnlock.isChecked() ? false : true);
                break;
            case R.id.liScreenOff:
                toggleScreenOff.setChecked(toggleScreenOff.isChecked() ? false : true);
                break;
            case R.id.linUninstall:
                removeAdminAndUninstall(mActivity);
                break;
            case R.id.liAutoStartOnBoot:
                toggleAutoStartOnBoot.setChecked(toggleAutoStartOnBoot.isChecked() ? false : true);
                break;
            case R.id.liAutoOnOff:
                toggleAutoOnOff.setChecked(toggleAutoOnOff.isChecked() ? false : true);
                break;
            case R.id.textTimeTurnOn:
                // Only one of the two times is passed and the other is null, which tells the
                // picker which setting it edits; the label view is handed over with it.
                showTimePickerFragment(textTimeTurnOn, VupApplication.settingVup.getTimeTurnOn(), null);
                break;
            case R.id.textTimeTurnOff:
                showTimePickerFragment(textTimeTurnOff, null, VupApplication.settingVup.getTimeTurnOff());
                break;
            case R.id.linRateApp:
                final String appPackageRate = mActivity.getPackageName();
                // Builds the store listing address from this app's own package name.
                Intent intentRate = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageRate));
                mActivity.startActivity(intentRate);
                break;
            case R.id.linShareApp:
                final String appPackage = mActivity.getPackageName();
                ShareUtils.shareTextUrl(mActivity, "share", "https://play.google.com/store/apps/details?id=" + appPackage);
                break;
            case R.id.linMoreApp:
                Intent intentMore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                mActivity.startActivity(intentMore);
                break;
            case R.id.linFeedback:
                Intent intentFeedback = new Intent(Intent.ACTION_SEND);
                // The mail MIME type narrows the chooser to mail apps. If none is installed,
                // startActivity throws and a toast is shown instead.
                intentFeedback.setType("message/rfc822");
                intentFeedback.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
                intentFeedback.putExtra(Intent.EXTRA_SUBJECT, "Feedback App Volume Power");
                try {
                    startActivity(Intent.createChooser(intentFeedback, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(mActivity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void initObjects() {
        AdmobUtils.showAdMob(mActivity, mRootView, getClass());
        mRootView.findViewById(R.id.liVolumeUnlock).setOnClickListener(this);
        mRootView.findViewById(R.id.liScreenOff).setOnClickListener(this);
        mRootView.findViewById(R.id.liAutoStartOnBoot).setOnClickListener(this);
        mRootView.findViewById(R.id.liAutoOnOff).setOnClickListener(this);

        textTimeTurnOn = (TextView) mRootView.findViewById(R.id.textTimeTurnOn);
        textTimeTurnOn.setOnClickListener(this);
        textTimeTurnOn.setText(VupApplication.settingVup.getTimeTurnOn().getTextTime());

        textTimeTurnOff = (TextView) mRootView.findViewById(R.id.textTimeTurnOff);
        textTimeTurnOff.setOnClickListener(this);
        textTimeTurnOff.setText(VupApplication.settingVup.getTimeTurnOff().getTextTime());

        toggleVolumeUnlock = (ToggleButton) mRootView.findViewById(R.id.toggleVolumeUnlock);
        // Each toggle gets its saved state before the listener is attached. Loading therefore does
        // not run onCheckedChanged and cannot reopen the admin request or reschedule alarms.
        toggleVolumeUnlock.setChecked(VupApplication.settingVup.getIsVolumeUnlock());
        toggleVolumeUnlock.setOnCheckedChangeListener(this);

        toggleScreenOff = (ToggleButton) mRootView.findViewById(R.id.toggleScreenOff);
        toggleScreenOff.setChecked(VupApplication.settingVup.getIsToggleScreenOff());
        toggleScreenOff.setOnCheckedChangeListener(this);

        toggleAutoStartOnBoot = (ToggleButton) mRootView.findViewById(R.id.toggleAutoStartOnBoot);
        toggleAutoStartOnBoot.setChecked(VupApplication.settingVup.getIsAutoStartOnBoot());
        toggleAutoStartOnBoot.setOnCheckedChangeListener(this);

        toggleAutoOnOff = (ToggleButton) mRootView.findViewById(R.id.toggleAutoOnOff);
        toggleAutoOnOff.setChecked(VupApplication.settingVup.getIsAutoOnOff());
        toggleAutoOnOff.setOnCheckedChangeListener(this);

        // Runs on every fresh view build, after the toggles already reflect the saved settings.
        ScreenLockService.manageService(mActivity);

        if(mActivity.getIntent() != null && mActivity.getIntent().getExtras() != null){
            // getInt yields 0 when REQUEST_FOR is absent, so only an explicit ACTIVATE_DEVICE_ADMIN
            // opens the device admin request here.
            int requestCode = mActivity.getIntent().getExtras().getInt(KeyConstant.REQUEST_FOR_STR);
            if(requestCode == RequestFor.ACTIVATE_DEVICE_ADMIN){
                DeviceAdminUtil.openDeviceManagerEnableAction(mActivity);
            }
        }

        linUninstall = (LinearLayout) mRootView.findViewById(R.id.linUninstall);
        linUninstall.setOnClickListener(this);

        linRateApp = (LinearLayout) mRootView.findViewById(R.id.linRateApp);
        linRateApp.setOnClickListener(this);

        linShareApp = (LinearLayout) mRootView.findViewById(R.id.linShareApp);
        linShareApp.setOnClickListener(this);

        linMoreApp = (LinearLayout) mRootView.findViewById(R.id.linMoreApp);
        linMoreApp.setOnClickListener(this);

        linFeedback = (LinearLayout) mRootView.findViewById(R.id.linFeedback);
        linFeedback.setOnClickListener(this);
    }

    /**
     * Builds the picker from the label and whichever time is non-null, then shows it through the
     * fragment manager under the tag "TimePicker".
     */
    private void showTimePickerFragment(TextView textView, AlarmTime timeTurnOn, AlarmTime timeTurnOff) {
        DialogFragment newFragment = new TimePickerFragment.Builder(textView)
                .timeTurnOn(timeTurnOn)
                .timeTurnOff(timeTurnOff)
                .build();
        newFragment.show(getFragmentManager(), "TimePicker");
    }

    /**
     * Static, so it can be called with any Context. An active device admin app cannot be
     * uninstalled, so admin is removed first when the policy manager and admin component are set
     * and active. ACTION_DELETE with a package URI then opens the system uninstall prompt for this
     * app.
     */
    public static void removeAdminAndUninstall(Context context){
        if (VupApplication.devicePolicyManager != null && VupApplication.mAdminName != null && VupApplication.devicePolicyManager.isAdminActive(VupApplication.mAdminName)) {
            VupApplication.devicePolicyManager.removeActiveAdmin(VupApplication.mAdminName);
        }
        final String appPackage = context.getPackageName();
        final Intent intent = new Intent(Intent.ACTION_DELETE);
        intent.setData(Uri.parse("package:" + appPackage));
        context.startActivity(intent);
    }
}
