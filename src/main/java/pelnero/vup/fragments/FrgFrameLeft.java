/*
 * Builds the left drawer menu in code: one row per ScreenType value, in declaration order, kept in
 * two parallel lists of models and row views. A tap tells the activity to switch to that screen
 * type, marks that row selected and closes the drawer. showSelected refreshes every row from its
 * model by index, so the two lists must keep the same length and order. The activity's current tab
 * is marked when the view is built.
 */
package pelnero.vup.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelnero.app.vup.R;

import java.util.ArrayList;
import java.util.List;

import pelnero.base.common.Defines.ScreenType;
import pelnero.base.fragments.BaseFragment;
import pelnero.base.items.ItemLeftMenu;
import pelnero.base.models.LeftMenuItem;

/**
 * The left menu: one row per screen type; a tap switches to that tab and closes the drawer.
 */
public class FrgFrameLeft extends BaseFragment {

    private final List<LeftMenuItem> menuItems = new ArrayList<>();
    private final List<ItemLeftMenu> menuRows = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout linRoot = new LinearLayout(mActivity);
        linRoot.setOrientation(LinearLayout.VERTICAL);
        // Clearing first keeps both lists matched to the new rows when the view is built again,
        // for example after the fragment comes back from the back stack.
        menuItems.clear();
        menuRows.clear();
        for (final ScreenType type : ScreenType.values()) {
            final LeftMenuItem menuItem = new LeftMenuItem(type);
            ItemLeftMenu row = new ItemLeftMenu(mActivity);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity changes the tab first; the highlight then follows the tapped
                    // type, whatever tab was marked before.
                    mActivity.changeCurrentMenu(type);
                    showSelected(type);
                    ((DrawerLayout) mActivity.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
                }
            });
            menuItems.add(menuItem);
            menuRows.add(row);
            linRoot.addView(row);
        }
        showSelected(mActivity.mCurrentTab);
        mRootView = linRoot;
        return linRoot;
    }

    public void showSelected(ScreenType selectedType) {
        for (int i = 0; i < menuItems.size(); i++) {
            menuItems.get(i).setSelected(menuItems.get(i).getScreenType() == selectedType);
            menuRows.get(i).setContent(menuItems.get(i));
        }
    }
}
