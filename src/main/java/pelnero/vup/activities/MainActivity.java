package pelnero.vup.activities;

import pelnero.base.activities.BaseFragmentActivity;

/**
 * The launcher screen; the base classes build the drawers and the home screen.
 */
public class MainActivity extends BaseFragmentActivity {
}
