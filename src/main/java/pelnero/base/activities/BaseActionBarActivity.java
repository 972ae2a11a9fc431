/*
 * Base activity that tints the status bar on KitKat and later and installs the shared toolbar
 * layout when it is created. It also declares the fragment navigation calls that subclasses must
 * provide. The SystemBarTintManager created during setup is kept, so setInsets can later pad views
 * clear of the system bars.
 */
package pelnero.base.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pelnero.app.vup.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import pelnero.base.common.Defines.ScreenType;
import pelnero.base.models.ActionbarItem;

public abstract class BaseActionBarActivity extends BaseAbstractActivity
{
    private SystemBarTintManager mTintManager;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // A restored instance gets the tint and the content view too, so restored fragments find
        // their containers.
        setupSystemBarTint(this);
        setContentView(R.layout.activity_main_toolbar_ontop);
    }

    public void setActionBarScreenType(Class<?> mClass)
    {
        ActionbarItem actionbarItem = new ActionbarItem(ScreenType.fromString(mClass.getName()));
    }

    /**
     * Below KitKat nothing happens and mTintManager stays null, which makes setInsets a no-op.
     * Otherwise the status bar is made translucent and a tint coloured actionbar_bg is drawn
     * behind it.
     */
    public void setupSystemBarTint(Activity context)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            setTranslucentStatus(true);
            mTintManager = new SystemBarTintManager(context);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setStatusBarTintResource(R.color.actionbar_bg);
        }
    }

    protected void setInsets(View view)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && mTintManager != null)
        {
            SystemBarTintManager.SystemBarConfig config = mTintManager.getConfig();
            // Left padding is fixed at 0, and passing true includes the action bar height in the
            // top inset.
            view.setPadding(0, config.getPixelInsetTop(true), config.getPixelInsetRight(), config.getPixelInsetBottom());
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on)
    {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // OR sets the translucent-status bit and AND with its complement clears it, leaving the
        // other window flags unchanged.
        if (on) winParams.flags |= bits;
        else winParams.flags &= ~bits;
        win.setAttributes(winParams);
    }

    public abstract void pushFragments(Fragment fragment, boolean shouldAnimate, boolean shouldAdd);

    public abstract void popFragments();

    public abstract void changeCurrentMenu(ScreenType menuName);
}
