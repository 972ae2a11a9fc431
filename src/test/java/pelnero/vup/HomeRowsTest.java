/*
 * Drives the home screen rows, ads, back handling, fragment stack and a few shared helpers through
 * MainActivity and its base classes. Row tests click a view and read the intent that the shadow
 * activity recorded. Ad tests change the build mode or the network before start. The rest call
 * helpers directly with fixed inputs, such as a seeded Random, so each run draws the same numbers.
 * Shared static state, such as the build mode's analytics flag, is put back in a finally block or
 * by AppTest after each test.
 */
package pelnero.vup;

import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.elnovel.libs.wigets.FontableCheckBox;
import com.pelnero.app.vup.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Random;

import pelnero.base.api.APIError;
import pelnero.base.api.APIStatus;
import pelnero.base.api.DataResult;
import pelnero.base.api.MethodParams;
import pelnero.base.api.Methods;
import pelnero.base.build.AppConfig;
import pelnero.base.common.Defines.ScreenType;
import pelnero.base.common.VupApplication;
import pelnero.base.fragments.BaseFragment;
import pelnero.base.server.DataHelper;
import pelnero.base.utils.MathUtil;
import pelnero.vup.fragments.FrgAbout;
import pelnero.vup.fragments.FrgHome;
import pelnero.vup.fragments.FrgHowTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeRowsTest extends AppTest {

    /**
     * Reads the oldest started activity not yet read, so each call moves on to the next one.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void uninstallRemovesAdminThenAsksTheSystem() {
        start();
        grantAdmin();
        // The admin is removed first, because the system will not uninstall an app that is still
        // an active device admin; the delete request then names the app's own package.
        click(R.id.linUninstall);
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        assertFalse(dpm.isAdminActive(VupApplication.mAdminName));
        Intent uninstall = nextStarted();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.pelnero.app.vup", uninstall.getDataString());
    }

    @Test
    public void rateMoreAppsAndShareOpenTheStore() {
        start();
        // Rate and more-apps open store pages with ACTION_VIEW; share wraps an ACTION_SEND in a
        // chooser whose text is the rate page's address.
        click(R.id.linRateApp);
        Intent rate = nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.pelnero.app.vup", rate.getDataString());
        click(R.id.linMoreApp);
        Intent more = nextStarted();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/developer"));

        click(R.id.linShareApp);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.pelnero.app.vup",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void feedbackOpensEmailChooserOrToastsWithoutEmailApp() {
        start();
        click(R.id.linFeedback);
        // The message/rfc822 type limits the chooser to mail apps.
        Intent email = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        assertEquals("feedback@app.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // With activity checking on, starting an intent that no activity handles throws
        // ActivityNotFoundException, and the app answers that with a toast.
        shadowOf(app).checkActivities(true);
        click(R.id.linFeedback);
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void releaseModeLoadsBannerAndShowsInterstitial() {
        start();
        // Release store is the default mode, restored after each test: the real banner shows, the
        // test banner is hidden, and the interstitial appears as a dialog that is not an
        // AlertDialog.
        assertEquals(View.GONE, visibility(R.id.testAds));
        assertEquals(View.VISIBLE, visibility(R.id.adView));
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText());
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial.isShowing());
        assertFalse(interstitial instanceof AlertDialog);
    }

    @Test
    public void developerModeShowsTestAdsAndDemoDialog() {
        // Developer mode shows the test banner and a demo AlertDialog in place of the
        // interstitial.
        AppConfig.mode = AppConfig.BuildMode.DEVELOPER;
        start();
        assertEquals(View.VISIBLE, visibility(R.id.testAds));
        assertEquals(View.GONE, visibility(R.id.adView));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void offlineHidesAds() {
        // A null active network makes NetworkUtil.isConnected false, so the whole ad area is
        // hidden and no interstitial opens.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start();
        assertEquals(View.GONE, visibility(R.id.viewAds));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backClosesLeftMenuThenExitsOnSecondPress() {
        start();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // settle lets the drawer's open and close animations finish, so isDrawerOpen gives the end
        // state.
        activity.toggleLeftMenu();
        settle();
        activity.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        // With the menu already closed, the first back only shows a toast and the next back
        // finishes the activity.
        activity.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushedScreenShowsAndStepsBack() {
        start();
        // push adds FrgAbout above FrgHome in the current tab's stack; back pops it again, leaving
        // one entry.
        activity.pushFragments(new FrgAbout(), true, true);
        idle();
        assertTrue(content() instanceof FrgAbout);
        activity.onBackPressed();
        idle();
        assertTrue(content() instanceof FrgHome);
        assertEquals(1, activity.mHashMapFrgMenu.get(activity.mCurrentTab).size());

        // Replacing the current screen swaps FrgHome for FrgAbout, so the stack still holds one
        // entry.
        activity.pushFragmentsAndRemoveCurrent(new FrgAbout(), false, true);
        idle();
        assertTrue(content() instanceof FrgAbout);
        assertEquals(1, activity.mHashMapFrgMenu.get(activity.mCurrentTab).size());
    }

    @Test
    public void trackScreenViewSendsListedTitlesWhileAnalyticsOn() {
        // Only FrgHowTo has a listed title here; FrgAbout logs nothing, and FrgHome is dropped
        // while analytics is off.
        ScreenType.trackScreenView(app, FrgHowTo.class.getName());
        ScreenType.trackScreenView(app, FrgAbout.class.getName());
        AppConfig.BuildMode.RELEASE_STORE.setEnableGoogleAnalytics(false);
        try {
            ScreenType.trackScreenView(app, FrgHome.class.getName());
        } finally {
            // The flag lives on a shared enum constant, so it is restored even if the call throws.
            AppConfig.BuildMode.RELEASE_STORE.setEnableGoogleAnalytics(true);
        }
        List<String> tracked = new ArrayList<>();
        // VupApplication logs under its simple class name, so this tag holds exactly the lines its
        // trackScreenView wrote.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("VupApplication")) {
            tracked.add(item.msg);
        }
        assertEquals(Arrays.asList("Screen view: How to"), tracked);
    }

    @Test
    public void resultsReachTheHookUnless401() {
        final List<Object> received = new ArrayList<>();
        // The anonymous fragment records what its five-argument hook receives.
        BaseFragment screen = new BaseFragment() {
            @Override
            public void update(Methods methodParam, APIStatus status, APIError error, Object data, Class<?> screenType) {
                received.addAll(Arrays.asList(status, error, data, screenType));
            }
        };
        DataResult result = new DataResult("data");
        result.setMethodParam(new MethodParams(null));
        result.setStatus(true);
        result.setClassz(FrgHome.class);
        // update unpacks a result sent from DataHelper: a true status becomes APIStatus.success
        // with a null error, together with the data and the result's class.
        screen.update(DataHelper.getInstance(), result);
        assertEquals(Arrays.asList(APIStatus.success, null, "data", FrgHome.class), received);

        received.clear();
        DataResult expired = new DataResult();
        expired.setMethodParam(new MethodParams(null));
        expired.setError(new APIError(401, "expired"));
        // A 401 error never reaches the hook, while a 500 reaches it with APIStatus.error.
        screen.update(DataHelper.getInstance(), expired);
        assertTrue(received.isEmpty());
        expired.setError(new APIError(500, "server"));
        screen.update(DataHelper.getInstance(), expired);
        assertEquals(APIStatus.error, received.get(0));
    }

    @Test
    public void fontableCheckBoxTakesSizeInPointsAndBearsAMissingFont() {
        start();
        // fontSizeUnitPt gives 12 points, and the font attribute names an asset that does not
        // exist.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fontSizeUnitPt, "12")
                .addAttribute(R.attr.font, "fonts/missing.ttf")
                .build();
        FontableCheckBox checkBox = new FontableCheckBox(activity, attrs);
        // The expected size uses the same point conversion as the library's UiUtil.ptToPx.
        float expected = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 12, activity.getResources().getDisplayMetrics());
        assertEquals(expected, checkBox.getTextSize(), 0.01f);
    }

    @Test
    public void nextIntInRangeButExcludeNeverGivesAnExcludedValue() {
        // A fixed seed makes the 200 draws the same on every run, each from 0 to 9 without 2, 3, 4
        // and 8.
        Random random = new Random(7);
        for (int i = 0; i < 200; i++) {
            int n = MathUtil.nextIntInRangeButExclude(random, 0, 10, 2, 3, 4, 8);
            assertTrue(n >= 0 && n < 10);
            assertFalse(Arrays.asList(2, 3, 4, 8).contains(n));
        }
        // A base that is not excluded is kept: min can come, the exclusive max can't.
        assertEquals(0, MathUtil.nextIntInRangeButExclude(new Random(1), 0, 1));
        // Every step up lands on an excluded value, so it steps down from the base instead.
        assertEquals(0, MathUtil.nextIntInRangeButExclude(new Random(1), 0, 3, 1, 2));
    }
}
