/*
 * Declares an empty fragment; all of its behavior comes from BaseFragment.
 */
package pelnero.vup.fragments;

import pelnero.base.fragments.BaseFragment;

public class FrgAbout extends BaseFragment {
}
