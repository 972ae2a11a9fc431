/*
 * Decides, per screen class and build mode, whether a screen shows a banner ad and an interstitial
 * ad. showAdMob reads the shared VupApplication.settingVup.settingAds, creating it when absent. It
 * then toggles views found in the caller's root view: the viewAds container, the testAds view and
 * the AdView. Release-store builds request real ads from the ads SDK, while developer builds only
 * reveal the test view or open a local dialog. Without a network connection the ad container is
 * hidden and nothing else happens.
 */
package pelnero.ads.admob;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.elnovel.libs.utils.NetworkUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pelnero.app.vup.R;

import pelnero.base.build.AppConfig;
import pelnero.base.build.AppConfig.BuildMode;
import pelnero.base.common.VupApplication;
import pelnero.vup.setting.SettingAds;

public class AdmobUtils
{
    /**
     * Counts interstitial-eligible calls across all screens for the life of the process, since it
     * is static.
     */
    private static int interstitialFreq = 0;

    /**
     * mRootView must contain viewAds, and also testAds and adView when banners are enabled,
     * because each lookup result is used directly. Build modes other than DEVELOPER and
     * RELEASE_STORE leave the banner views as they are.
     */
    public static void showAdMob(final Context context, final View mRootView, final Class<?> currentScreenClass)
    {
        if (NetworkUtil.isConnected(context))
        {
            if (VupApplication.settingVup.settingAds == null)
            {
                VupApplication.settingVup.settingAds = new SettingAds();
            }

            if (VupApplication.settingVup.settingAds.isShowSmartBanner(currentScreenClass))
            {
                if (AppConfig.mode == BuildMode.DEVELOPER)
                {
                    // Developer builds reveal the testAds view and hide the AdView rather than
                    // requesting a banner.
                    if (AppConfig.mode.isEnableAdsBanner())
                    {
                        //ads default
                        View testAds = mRootView.findViewById(R.id.testAds);
                        testAds.setVisibility(View.VISIBLE);
                        AdView mAdView = (AdView) mRootView.findViewById(R.id.adView);
                        mAdView.setVisibility(View.GONE);
                    } else
                    {
                        View viewAds = mRootView.findViewById(R.id.viewAds);
                        viewAds.setVisibility(View.GONE);
                    }


                } else if (AppConfig.mode == BuildMode.RELEASE_STORE)
                {
                    // Only this branch sends a real banner request.
                    if (AppConfig.mode.isEnableAdsBanner())
                    {
                        //ads default
                        View testAds = mRootView.findViewById(R.id.testAds);
                        testAds.setVisibility(View.GONE);
                        AdView mAdView = (AdView) mRootView.findViewById(R.id.adView);
                        mAdView.setVisibility(View.VISIBLE);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        mAdView.loadAd(adRequest);
                    } else
                    {
                        View viewAds = mRootView.findViewById(R.id.viewAds);
                        viewAds.setVisibility(View.GONE);
                    }
                }

            } else
            {
                View viewAds = mRootView.findViewById(R.id.viewAds);
                viewAds.setVisibility(View.GONE);
            }

            //Show Interstitial
            if (VupApplication.settingVup.settingAds.isShowInterstitial(currentScreenClass))
            {
                if (AppConfig.mode == BuildMode.RELEASE_STORE)
                {
                    if (AppConfig.mode.isEnableAdmobInterstitial())
                    {
                        interstitialFreq++;
                        // Any int modulo 1 is 0, so every call that reaches here builds and loads
                        // a new InterstitialAd.
                        if (interstitialFreq % 1 == 0)
                        {

                            //show ads
                            final InterstitialAd mInterstitialAd = new InterstitialAd(context);
                            mInterstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_unit_id));

                            AdRequest adRequest = new AdRequest.Builder().build();
                            mInterstitialAd.loadAd(adRequest);

                            // The ad is shown from onAdLoaded, so it appears only after loading
                            // succeeds, and this listener shows nothing on a failed load.
                            mInterstitialAd.setAdListener(new AdListener()
                            {
                                @Override
                                public void onAdLoaded()
                                {
                                    super.onAdLoaded();
                                    mInterstitialAd.show();
                                }
                            });
                        }
                    }

                } else if (AppConfig.mode == BuildMode.DEVELOPER)
                {
                    // Developer mode does not check isEnableAdmobInterstitial and opens the dialog
                    // on each eligible call.
                    interstitialFreq++;
                    if (interstitialFreq % 1 == 0)
                    {
                        showDemoInterstitial(context);
                    }
                }
            }
        } else
        {
            View viewAds = mRootView.findViewById(R.id.viewAds);
            viewAds.setVisibility(View.GONE);
        }
    }

    /**
     * Opens an alert dialog with an alert icon whose two buttons both only dismiss it. No ad
     * request is made.
     */
    public static void showDemoInterstitial(Context context)
    {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Đây là interstitial ads")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                })
                .create();

        alertDialog.show();
    }

}
