/*
 * Records which screen classes show a smart banner and which show an interstitial ad, as sets of
 * Class objects. A new instance lists only FrgHome in both sets. The isShow methods answer by
 * checking whether the set contains the class.
 */
package pelnero.vup.setting;

import java.io.Serializable;
import java.util.HashSet;

import pelnero.vup.fragments.FrgHome;

public class SettingAds implements Serializable {

    HashSet<Class<?>> hashSetSmartBanner;
    HashSet<Class<?>> hashSetInterstitial;

    /**
     * Returns the live set, so adding or removing classes in it changes what isShowSmartBanner
     * answers.
     */
    public HashSet<Class<?>> getHashSetSmartBanner() {
        return hashSetSmartBanner;
    }

    public void setHashSetSmartBanner(HashSet<Class<?>> hashSetSmartBanner) {
        this.hashSetSmartBanner = hashSetSmartBanner;
    }

    public HashSet<Class<?>> getHashSetInterstitial() {
        return hashSetInterstitial;
    }

    public void setHashSetInterstitial(HashSet<Class<?>> hashSetInterstitial) {
        this.hashSetInterstitial = hashSetInterstitial;
    }

    public SettingAds() {
        hashSetSmartBanner = new HashSet<>();
        hashSetSmartBanner.add(FrgHome.class);

        hashSetInterstitial = new HashSet<>();
        hashSetInterstitial.add(FrgHome.class);
    }

    public boolean isShowSmartBanner(Class<?> classz){
        // A set cleared to null through its setter means no screen shows the ad, rather than a
        // NullPointerException.
        if (hashSetSmartBanner!=null){
            return hashSetSmartBanner.contains(classz);
        } else {
            return false;
        }
    }

    public boolean isShowInterstitial(Class<?> classz){
        if (hashSetInterstitial!=null){
            return hashSetInterstitial.contains(classz);
        } else {
            return false;
        }
    }
}
