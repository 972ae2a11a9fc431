/*
 * Keeps one stack of fragments per ScreenType tab and shows the top of the current tab's stack in
 * frameContent. Pushes record a screen on the current tab's stack and replace the content, and
 * pops drop back to an earlier entry. changeCurrentMenu switches tabs and creates a root screen
 * when a tab's stack is empty. Back presses close the left drawer, pop within a tab or return to
 * the home tab. On the home root, a second press within one second exits.
 */
package pelnero.base.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.pelnero.app.vup.R;

import java.util.HashMap;
import java.util.Stack;

import pelnero.base.build.AppConfig;
import pelnero.base.common.Defines.ScreenType;
import pelnero.base.utils.UiUtil;
import pelnero.vup.activities.MainActivity;
import pelnero.vup.fragments.FrgHome;
import pelnero.vup.fragments.FrgHowTo;
import pelnero.vup.fragments.FrgMoreApp;

public abstract class BaseFragmentActivity extends BaseDrawerActivity
{
    /**
     * One stack per ScreenType value: the bottom is the tab's root screen and the top is the
     * screen on display.
     */
    public HashMap<ScreenType, Stack<Fragment>> mHashMapFrgMenu;
    public ScreenType mCurrentTab;
    /**
     * Time of the last exit-hint toast in milliseconds. Starting at 0 makes the first press always
     * show the hint.
     */
    private long lastBackPressTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // A restored instance has neither stacks nor a fragment manager, so it starts MainActivity
        // again and finishes itself.
        if (savedInstanceState == null)
        {
            initStackFragments();

            /*=== Create first Screen ===*/
            pushFragments(new FrgHome(), false, true);
        } else
        {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private void initStackFragments()
    {
        mHashMapFrgMenu = new HashMap<ScreenType, Stack<Fragment>>();
        mCurrentTab = ScreenType.MENU_HOME;

        ScreenType menuTypes[] = ScreenType.values();

        for (ScreenType mMenuType : menuTypes)
        {
            Stack<Fragment> mStackFragment = new Stack<Fragment>();
            mHashMapFrgMenu.put(mMenuType, mStackFragment);
        }
    }

    @Override
    public void onBackPressed()
    {
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(frameLeft))
        {
            mDrawerLayout.closeDrawer(frameLeft);
        } else if (mHashMapFrgMenu.get(mCurrentTab).size() <= 1)
        {
            // On the home screen root, back leads to the exit hint; on another tab's root, back
            // returns to the home tab.
            if (mHashMapFrgMenu.get(mCurrentTab).get(0).getClass().equals(FrgHome.class))
            {
                onExitNotify();
            } else
            {
                changeCurrentMenu(ScreenType.MENU_HOME);
                getFrgFrameLeft().showSelected(ScreenType.MENU_HOME);
            }
        } else
        {
            popFragments();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (mHashMapFrgMenu != null)
        {
            mHashMapFrgMenu.clear();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only the top fragment of the current tab receives the result, and an empty stack drops
        // it.
        if (mHashMapFrgMenu.get(mCurrentTab).size() != 0)
        {
            mHashMapFrgMenu.get(mCurrentTab).lastElement().onActivityResult(requestCode, resultCode, data);
        }
    }

    public void pushFragments(Fragment fragment, boolean shouldAnimate, boolean shouldAdd)
    {
        pushFragments(fragment, shouldAnimate, shouldAdd, new AnimationInFor());
    }

    public void popFragments()
    {
        // Goes back one screen, since backIndex 2 targets the entry just below the top.
        popFragments(2, new AnimationInFor(R.anim.enter_from_left, R.anim.exit_to_right));
    }

    @Override
    public void changeCurrentMenu(ScreenType menuName)
    {
        UiUtil.HideKeyBoard(this);
        // Reselecting the current tab does nothing and keeps its stack as it is.
        if (menuName.equals(mCurrentTab))
            return;

        // save current tab
        mCurrentTab = menuName;

        // Clear all screens
        if (!AppConfig.mode.isEnableSaveMultiScreenOnLeftSlide())
        {
            // With multi-screen saving off, the tab restarts from a new root screen each time it
            // is selected.
            mHashMapFrgMenu.get(menuName).clear();
        }

        // If this menu name has no fragment yet, create one for this menu
        // and push it to this menu stack
        if (mHashMapFrgMenu.get(menuName).size() == 0)
        {
            // mCurrentTab already names the new tab, so the pushes below land on its stack. Tabs
            // other than these three get no screen.
            switch (menuName)
            {
                case MENU_HOME:
                    pushFragments(new FrgHome(), false, true);
                    break;
                case MENU_HOWTO:
                    pushFragments(new FrgHowTo(), false, true);
                    break;
                case MENU_MOREAPP:
                    pushFragments(new FrgMoreApp(), false, true);
                    break;
                default:
                    break;
            }
        }
        // Show the Fragment corresponds to this menu
        else
        {
            // The kept top screen is shown again with shouldAdd false, so it is not pushed twice.
            pushFragments(mHashMapFrgMenu.get(menuName).peek(), false, false);
        }

    }

    public void onExitNotify()
    {
        // Exits only if the previous hint was at most 1000 ms ago. A press at t shows the toast, a
        // second press at t+800 exits, and a press at t+1500 shows the toast again.
        if (lastBackPressTime < System.currentTimeMillis() - 1000)
        {
            Toast.makeText(this, getString(R.string.str_press_back_exit), Toast.LENGTH_LONG).show();
            lastBackPressTime = System.currentTimeMillis();
        } else
        {
            // Calls the inherited back handling directly, bypassing this class's stack logic.
            super.onBackPressed();
        }
    }

    protected void pushFragments(Fragment fragment, boolean shouldAnimate, boolean shouldAdd, AnimationInFor animationInFor)
    {
        UiUtil.HideKeyBoard(this);
        if (shouldAdd)
        {
            mHashMapFrgMenu.get(mCurrentTab).push(fragment);
        }

        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (shouldAnimate)
        {
            ft.setCustomAnimations(animationInFor.getEnterAnimation(), animationInFor.getExitAnimation());
        }

        ft.replace(R.id.frameContent, fragment);
        ft.commit();
    }

    public void pushFragmentsAndRemoveCurrent(Fragment fragment, boolean shouldAnimate, boolean shouldAdd)
    {
        // Drops the current top first so the new screen takes its place. Stack.pop throws
        // EmptyStackException when the tab's stack is empty.
        mHashMapFrgMenu.get(mCurrentTab).pop();
        pushFragments(fragment, shouldAnimate, shouldAdd);
    }

    public void popFragments(int backIndex, AnimationInFor animationInFor)
    {
        // Does nothing when the stack holds fewer than backIndex entries.
        if (mHashMapFrgMenu.get(mCurrentTab).size() >= backIndex)
        {
            UiUtil.HideKeyBoard(this);
            // For stack [A,B,C,D] with backIndex 3, this picks index 4-3=1, which is B. The loop
            // then pops twice, leaving [A,B] with B on top and shown again.
            Fragment fragment = mHashMapFrgMenu.get(mCurrentTab).elementAt(mHashMapFrgMenu.get(mCurrentTab).size() - backIndex);

            for (int i = backIndex; i >= 2; i--)
            {
                mHashMapFrgMenu.get(mCurrentTab).pop();
            }

            FragmentTransaction ft = mFragmentManager.beginTransaction();

            ft.setCustomAnimations(animationInFor.getEnterAnimation(), animationInFor.getExitAnimation());
            ft.replace(R.id.frameContent, fragment);
            ft.commit();
        }
    }
}
