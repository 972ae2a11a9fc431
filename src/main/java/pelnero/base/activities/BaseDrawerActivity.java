/*
 * Drawer activity that, on a fresh start, wires a DrawerLayout around the content frame and fills
 * its left and right frames with menu fragments. A drawer listener shifts frameContent sideways as
 * a drawer opens. The same listener runs any queued menu change once a drawer closes. When the
 * activity is restored from saved state, initViews is not called and these fields stay null.
 */
package pelnero.base.activities;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.pelnero.app.vup.R;

import pelnero.vup.fragments.FrgFrameLeft;
import pelnero.vup.fragments.FrgFrameRight;

/**
 * Hosts left and right drawers beside frameContent, filled with FrgFrameLeft and FrgFrameRight.
 */
public abstract class BaseDrawerActivity extends BaseActionBarActivity implements AdapterView.OnItemClickListener
{
    protected FragmentManager mFragmentManager;
    protected DrawerLayout mDrawerLayout;
    protected FrameLayout frameLeft;
    protected FrameLayout frameRight;
    protected FrameLayout frameContent;

    /**
     * Work queued to run after a drawer closes. It is cleared once posted, so it runs only once.
     */
    private Runnable mRunnableChangeMenu = null;

    /**
     * The x offset last applied to frameContent on the pre-Honeycomb animation path, used as the
     * start point of the next animation.
     */
    float lastTranslate = 0.0f;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null)
        {
            mFragmentManager = getSupportFragmentManager();
            initViews();
        }
    }

    private void initViews()
    {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerLayout.setScrimColor(getResources().getColor(R.color.transparent));
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener()
        {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset)
            {
                // The content moves by the visible drawer width. A 300 px drawer at offset 0.5
                // shifts it 150 px right, or -150 px for the right drawer so the content moves
                // left.
                float moveFactor = (drawerView.getWidth() * slideOffset);
                if (drawerView.getId() == R.id.frameRight)
                {
                    moveFactor *= -1;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                {
                    frameContent.setTranslationX(moveFactor);
                } else
                {
                    // Before Honeycomb there is no setTranslationX, so a zero-length
                    // TranslateAnimation with fillAfter holds the content at the new offset.
                    TranslateAnimation anim = new TranslateAnimation(lastTranslate, moveFactor, 0.0f, 0.0f);
                    anim.setDuration(0);
                    anim.setFillAfter(true);
                    frameContent.startAnimation(anim);
                    lastTranslate = moveFactor;
                }
            }

            @Override
            public void onDrawerOpened(View drawerView)
            {
            }

            @Override
            public void onDrawerClosed(View drawerView)
            {
                supportInvalidateOptionsMenu();
                if (mRunnableChangeMenu != null)
                {
                    // Posting defers the queued change until after this close callback has
                    // returned.
                    mDrawerLayout.post(mRunnableChangeMenu);
                    mRunnableChangeMenu = null;
                }
            }

            @Override
            public void onDrawerStateChanged(int newState)
            {
            }
        });

        frameContent = (FrameLayout) findViewById(R.id.frameContent);

        frameLeft = (FrameLayout) findViewById(R.id.frameLeft);
        frameRight = (FrameLayout) findViewById(R.id.frameRight);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // An existing left fragment instance is reused, while the right frame always gets a new
        // one.
        if (frgFrameLeft == null)
        {
            frgFrameLeft = new FrgFrameLeft();
        }
        transaction.replace(R.id.frameLeft, frgFrameLeft);
        transaction.replace(R.id.frameRight, new FrgFrameRight());
        transaction.commit();
    }

    private FrgFrameLeft frgFrameLeft;

    /**
     * Returns null until initViews has run on a fresh start.
     */
    public FrgFrameLeft getFrgFrameLeft()
    {
        return frgFrameLeft;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id)
    {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        return super.onOptionsItemSelected(item);
    }

    public void toggleLeftMenu()
    {
        // Closes the left drawer when it is open, otherwise opens it.
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(frameLeft))
        {
            mDrawerLayout.closeDrawer(frameLeft);
        } else
        {
            mDrawerLayout.openDrawer(frameLeft);
        }
    }

    public void toggleRightMenu()
    {
        if (!mDrawerLayout.isDrawerOpen(frameRight))
        {
            mDrawerLayout.openDrawer(frameRight);
        } else if (mDrawerLayout.isDrawerOpen(frameRight))
        {
            mDrawerLayout.closeDrawer(frameRight);
        }
    }
}
