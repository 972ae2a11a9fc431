/*
 * Wraps one screen type, set at construction, and has no accessor for it.
 */
package pelnero.base.models;

import pelnero.base.common.Defines;

public class ActionbarItem {
    private Defines.ScreenType screenType;

    public ActionbarItem(Defines.ScreenType screenType) {
        this.screenType = screenType;
    }
}
