package pelnero.base.models;

import pelnero.base.common.Defines;

/**
 * Holds only the screen type passed to the constructor.
 */
public class ActionbarItem {
    private Defines.ScreenType screenTye;

    public ActionbarItem(Defines.ScreenType screenTye) {
        this.screenTye = screenTye;
    }
}
