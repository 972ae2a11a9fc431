package pelnero.base.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import pelnero.base.common.VupApplication;

public abstract class BaseAbstractActivity extends AppCompatActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Registered on a fresh start and when recreated from saved state alike, since the old
        // instance clears the reference when it is destroyed.
        VupApplication.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onDestroy()
    {
        clearReferences();
        super.onDestroy();
    }

    /**
     * Clears the global reference only if it still points to this activity, so a newer registered
     * activity is kept.
     */
    private void clearReferences()
    {
        Activity currActivity = VupApplication.getInstance().getCurrentActivity();
        if (currActivity != null && currActivity.equals(this))
            VupApplication.getInstance().setCurrentActivity(null);
    }
}
