/*
 * Gathers shared app constants and enums: broadcast action names, the menu screens with their
 * title and icon resources, and a tab contract. ScreenType also forwards screen-view tracking to
 * the application when the current build mode enables analytics.
 */
package pelnero.base.common;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.pelnero.app.vup.R;

import pelnero.base.build.AppConfig;
import pelnero.vup.fragments.FrgHome;
import pelnero.vup.fragments.FrgHowTo;
import pelnero.vup.fragments.FrgMoreApp;

public class Defines {

    public static final String DATA = "data";
    public static final String DATABASES = "databases";
    public static final String ASSETS = "assets";

    /**
     * Equals the HTTP 401 Unauthorized status code.
     */
    public static final int TOKEN_EXPIRED = 401;
    public static final int default_value = -1;

    public enum Action_Broadcast {
        TURN_ON_AS_SCHEDULE("TURN ON AS SCHEDULE"),
        TURN_OFF_AS_SCHEDULE("TURN OFF AS SCHEDULE"),
        UPDATE_VIEW_WHEN_AUTO_TURN_ON("UPDATE VIEW WHEN AUTO TURN ON"),
        UPDATE_VIEW_WHEN_AUTO_TURN_OFF("UPDATE VIEW WHEN AUTO TURN OFF");

        private Action_Broadcast(String value) {
            this.value = value;
        }

        private String value;

        public String getValue() {
            return value;
        }

        /**
         * Linear exact match on the action text; an unknown or null value returns null, so callers
         * must check the result.
         */
        public static Action_Broadcast fromValue(String value) {
            for (Action_Broadcast action : Action_Broadcast.values()) {
                if (action.getValue().equals(value)) {
                    return action;
                }
            }
            return null;
        }

    }


    public static enum ScreenType {
        MENU_HOME(FrgHome.class, R.string.frg_home, R.mipmap.ic_launcher),
        MENU_HOWTO(FrgHowTo.class, R.string.frg_how_to, R.mipmap.ic_launcher),
        MENU_MOREAPP(FrgMoreApp.class, R.string.frg_more_apps, R.mipmap.ic_launcher);

        ScreenType(Class<?> classz, int title, int idIcon) {
            this.classObject = classz;
            this.title = title;
            this.idIcon = idIcon;
        }

        private Class<?> classObject;

        public int getTitle() {
            return title;
        }

        /**
         * Enum constants are shared, so this changes the title for every user of the constant.
         */
        public void setTitle(int title) {
            this.title = title;
        }

        public int getIdIcon() {
            return idIcon;
        }

        public void setIcon(int icon) {
            this.idIcon = icon;
        }

        public Class<?> getClassObject() {
            return classObject;
        }

        private int title;
        private int idIcon;

        /**
         * Example: passing the name of FrgHome's class resolves MENU_HOME, whose title resource
         * becomes the tracked screen name; names not listed in ScreenType are silently skipped.
         */
        public static void trackScreenView(Context mCtx, String classPathName) {
            if (AppConfig.mode.isEnableGoogleAnalytics()) {

                ScreenType mType = ScreenType.fromString(classPathName);
                if (mType != null) {
                    VupApplication.getInstance().trackScreenView(mCtx.getString(mType.getTitle()));
                }

            }
        }

        /**
         * Matches against Class.getName, the fully qualified name, so a simple class name never
         * matches.
         */
        public static ScreenType fromString(String className) {
            for (ScreenType mType : ScreenType.values()) {
                if (mType.getClassObject().getName().equals(className)) {
                    return mType;
                }
            }
            return null;
        }
    }

    /**
     * Tabs expose an int title and the Fragment subclass to show for them.
     */
    public interface ITab {
        int getTitle();

        Class<? extends Fragment> getClassObject();
    }
}
