/*
 * Checks the left drawer menu held in frameLeft and both drawers of drawer_layout. The helpers
 * read the menu rows afresh on each call: titles from each row's textMenuTitle, and selection from
 * a ColorDrawable background on the row's linItemContent. The tests toggle the drawers, click rows
 * and press back, calling settle after each step before they check the content fragment and the
 * drawer state.
 */
package pelnero.vup;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnero.app.vup.R;

import org.junit.Test;

import pelnero.vup.fragments.FrgFrameRight;
import pelnero.vup.fragments.FrgHome;
import pelnero.vup.fragments.FrgHowTo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MenuTest extends AppTest {

    /**
     * The fragment is looked up on every call, so after a tab switch the rows are the current
     * ones; its root view must be a ViewGroup with one child per menu row.
     */
    private ViewGroup leftMenu() {
        return (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.frameLeft).getView();
    }

    private String[] titles() {
        // There is one title per child row, and every row must contain textMenuTitle or the text
        // lookup fails.
        String[] titles = new String[leftMenu().getChildCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = ((TextView) leftMenu().getChildAt(i).findViewById(R.id.textMenuTitle)).getText().toString();
        }
        return titles;
    }

    private boolean selected(int row) {
        // Only the type of the background is checked, so any ColorDrawable counts as selected,
        // whatever its colour.
        return leftMenu().getChildAt(row).findViewById(R.id.linItemContent).getBackground() instanceof ColorDrawable;
    }

    @Test
    public void leftMenuSwitchesTabsAndCloses() {
        start();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        assertArrayEquals(new String[]{"Home", "How to", "More apps"}, titles());
        assertTrue(selected(0));
        assertFalse(selected(1));

        // The drawer is opened before the row is clicked, so the closed state asserted after the
        // click shows that the click closed it.
        activity.toggleLeftMenu();
        settle();
        leftMenu().getChildAt(1).performClick();
        settle();
        assertTrue(content() instanceof FrgHowTo);
        // The How to tab's root is expected to show its own class name in its first child.
        assertEquals("FrgHowTo", ((TextView) ((ViewGroup) content().getView()).getChildAt(0)).getText());
        assertTrue(selected(1));
        assertFalse(selected(0));
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // Back on another tab's root returns to the home tab.
        activity.onBackPressed();
        settle();
        assertTrue(content() instanceof FrgHome);
        assertTrue(selected(0));
        assertFalse(selected(1));
    }

    @Test
    public void leftAndRightMenusOpenAndClose() {
        start();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // After start the right drawer frame already holds FrgFrameRight.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frameRight) instanceof FrgFrameRight);
        // Each toggle flips its drawer, so two calls in a row bring it back to closed; settle runs
        // before every check of the new state.
        activity.toggleLeftMenu();
        settle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        activity.toggleLeftMenu();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        activity.toggleRightMenu();
        settle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
        activity.toggleRightMenu();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.END));
    }
}
