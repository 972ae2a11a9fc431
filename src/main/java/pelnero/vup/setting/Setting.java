/*
 * Keeps the app's settings as one Serializable object stored in InternalStorage under KEY.
 * getSettingInStorage loads that object, or creates a default one and saves it. Every setter
 * writes the whole object back straight away, so each change persists at once. The alarm-time
 * getters return a fresh, unset AlarmTime when none has been stored.
 */
package pelnero.vup.setting;

import android.content.Context;

import java.io.Serializable;

import pelnero.base.common.VupApplication;
import pelnero.base.utils.InternalStorage;

public class Setting implements Serializable {
    /**
     * Reading and writing both use this key, so it must stay the same between runs for a saved
     * Setting to be found again.
     */
    public static String KEY = "setting";
    private Boolean isToggleScreenOff = false;
    private Boolean isVolumeUnlock = false;
    private Boolean isAutoStartOnBoot = false;

    private Boolean isAutoOnOff = false;
    /**
     * Stays null until its setter runs. The getters hide the null behind an unset AlarmTime.
     */
    private AlarmTime timeTurnOn;
    private AlarmTime timeTurnOff;
    /**
     * This public field is serialized with the rest, so SettingAds and everything it holds must
     * stay Serializable.
     */
    public SettingAds settingAds;


    public static Setting getSettingInStorage(Context context){
        Setting currentSetting = (Setting) InternalStorage.readObject(context, KEY);
        if (currentSetting == null){
            // Khong ton tai object setting trong Internal storage. Tao moi voi default setting
            currentSetting = new Setting();
            // Saves the defaults at once, so later loads find a stored object.
            currentSetting.saveObjectsInStorage(context);
        }

        return currentSetting;
    }

    public Boolean getIsToggleScreenOff() {
        return isToggleScreenOff;
    }

    public void setIsToggleScreenOff(Boolean isToggleScreenOff) {
        this.isToggleScreenOff = isToggleScreenOff;
        // Setters save through VupApplication.getInstance() rather than a passed context, so that
        // instance must exist before any setter is called.
        this.saveObjectsInStorage(VupApplication.getInstance());
    }

    public Boolean getIsVolumeUnlock() {
        return isVolumeUnlock;
    }

    public void setIsVolumeUnlock(Boolean volumeUnlock) {
        isVolumeUnlock = volumeUnlock;
        this.saveObjectsInStorage(VupApplication.getInstance());
    }

    public AlarmTime getTimeTurnOff() {
        if (timeTurnOff==null){
            // The returned object is not stored. Changing it persists nothing until it is passed
            // to setTimeTurnOff.
            return new AlarmTime();
        }
        return timeTurnOff;
    }

    public void setTimeTurnOff(AlarmTime timeTurnOff) {
        this.timeTurnOff = timeTurnOff;
        this.saveObjectsInStorage(VupApplication.getInstance());
    }

    public AlarmTime getTimeTurnOn() {
        if (timeTurnOn==null){
            return  new AlarmTime();
        }
        return timeTurnOn;
    }

    public void setTimeTurnOn(AlarmTime timeTurnOn) {
        this.timeTurnOn = timeTurnOn;
        this.saveObjectsInStorage(VupApplication.getInstance());
    }

    public Boolean getIsAutoOnOff() {
        return isAutoOnOff;
    }

    public void setIsAutoOnOff(Boolean autoOnOff) {
        isAutoOnOff = autoOnOff;
        this.saveObjectsInStorage(VupApplication.getInstance());
    }

    public Boolean getIsAutoStartOnBoot() {
        return isAutoStartOnBoot;
    }

    public void setIsAutoStartOnBoot(Boolean isAutoStartOnBoot) {
        this.isAutoStartOnBoot = isAutoStartOnBoot;
        this.saveObjectsInStorage(VupApplication.getInstance());
    }

    /**
     * Overwrites the whole stored object, including settingAds, each time it is called.
     */
    public void saveObjectsInStorage(Context context){
        InternalStorage.writeObject(context, KEY, this);
    }
}
