/*
 * Fragment base that registers with the shared DataHelper observable while it is attached.
 * onAttach adds the fragment and onDetach removes it. Each notification is unpacked from a
 * DataResult and passed to an overridable five-argument update, except expired-token errors, which
 * are dropped first. With no saved state, the default view is a black layout showing the class's
 * simple name. When a parent fragment is being removed, its children get a do-nothing animation
 * that lasts as long as the parent's next animation.
 */
package pelnero.base.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Observable;
import java.util.Observer;

import pelnero.base.api.APIError;
import pelnero.base.api.APIStatus;
import pelnero.base.api.DataResult;
import pelnero.base.api.Methods;
import pelnero.base.common.Defines;
import pelnero.base.server.DataHelper;
import pelnero.vup.activities.MainActivity;

public abstract class BaseFragment extends Fragment implements Observer {
    protected MainActivity mActivity;

    public BaseFragment() {
    }

    protected View mRootView = null;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The host must be a MainActivity, or this cast throws ClassCastException.
        mActivity = (MainActivity) getActivity();
        DataHelper.getInstance().addObserver(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When state is being restored, mRootView is returned as it stands, which is null unless a
        // subclass has assigned it.
        View view = mRootView;
        if (savedInstanceState == null) {
            LinearLayout linRoot = new LinearLayout(mActivity);
            view = linRoot;

            linRoot.setBackgroundColor(Color.BLACK);

            TextView title = new TextView(mActivity);
            title.setTextColor(Color.WHITE);
            title.setText(this.getClass().getSimpleName());

            linRoot.addView(title);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInst) {
        super.onCreate(savedInst);
    }

    @Override
    public void onDetach() {
        DataHelper.getInstance().deleteObserver(this);
        super.onDetach();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // getView() must be a ViewGroup for this cast; the default root is a LinearLayout, so the
        // default view qualifies.
        this.populateViewForOrientation((ViewGroup) this.getView());
    }

    private void populateViewForOrientation(ViewGroup viewGroup) {
        // Removes every child, so after a configuration change the default layout is left empty.
        viewGroup.removeAllViewsInLayout();
    }

    @Override
    public void update(Observable observable, Object o) {
        // The observable is shared across the app, so every attached fragment receives every
        // notification, and each one must carry a DataResult.
        DataResult result = (DataResult) o;
        Methods methodparam = result.getMethodParam().getMethod();
        APIStatus status = result.getStatus();
        APIError apiError = result.getError();
        // apiError is only read when the status is error; a token-expired error returns here, so
        // subclasses never see it.
        if (status == APIStatus.error && apiError.getError() == Defines.TOKEN_EXPIRED) return;
        Object data = result.getData();
        Class<?> screenType = result.getClassz();
        update(methodparam, status, apiError, data, screenType);
    }

    /**
     * Does nothing by default; subclasses override it and can use methodParam or screenType to
     * pick out the results meant for them.
     */
    public void update(Methods methodParam, APIStatus status, APIError error, Object data, Class<?> screenType) {

    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        final Fragment parent = getParentFragment();
        // Only an exiting child of a parent that is being removed gets the no-op alpha animation;
        // every other case uses the default behaviour.
        if (!enter && parent != null && parent.isRemoving()) {
            // While the parent is being removed, keep this child visible for
            // the length of the parent's next animation.
            Animation doNothingAnim = new AlphaAnimation(1, 1);
            doNothingAnim.setDuration(getNextAnimationDuration(parent, DEFAULT_CHILD_ANIMATION_DURATION));
            return doNothingAnim;
        } else {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
    }

    /**
     * Fallback duration in milliseconds, used when the parent's next animation cannot be read.
     */
    private final static int DEFAULT_CHILD_ANIMATION_DURATION = 250;

    private static long getNextAnimationDuration(Fragment fragment, long defValue) {
        try {
            // Attempt to get the resource ID of the next animation that
            // will be applied to the given fragment.
            Field nextAnimField = Fragment.class.getDeclaredField("mNextAnim");
            // mNextAnim is a private field of the support Fragment, so reflection is the only way
            // to read it.
            nextAnimField.setAccessible(true);
            int nextAnimResource = nextAnimField.getInt(fragment);
            // An id with no matching animation resource throws Resources.NotFoundException, which
            // ends in the 250 ms default.
            Animation nextAnim = AnimationUtils.loadAnimation(fragment.getActivity(), nextAnimResource);

            // ...and if it can be loaded, return that animation's duration
            return (nextAnim == null) ? defValue : nextAnim.getDuration();
        } catch (NoSuchFieldException | IllegalAccessException | Resources.NotFoundException ex) {
            // A renamed field, refused access or a missing resource all fall back to the caller's
            // default.
            return defValue;
        }
    }
}
