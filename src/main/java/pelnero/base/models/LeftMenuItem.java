/*
 * Model for one left-menu row, which is either a screen entry with a selection flag or a divider.
 * The screen-type constructor always makes a NORMAL_ITEM. getType and getScreenType return the
 * same field.
 */
package pelnero.base.models;

import pelnero.base.common.Defines;

public class LeftMenuItem {
    private Defines.ScreenType type;
    private boolean selected;
    private LeftMenuType leftMenuType;
    public Defines.ScreenType getType() {
        return type;
    }

    public void setType(Defines.ScreenType type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public LeftMenuType getLeftMenuType() {
        return leftMenuType;
    }

    public void setLeftMenuType(LeftMenuType leftMenuType) {
        this.leftMenuType = leftMenuType;
    }

    public enum LeftMenuType {
        NORMAL_ITEM,
        LINE
    }

    public LeftMenuItem(Defines.ScreenType screenType) {
        this.type = screenType;
        leftMenuType = LeftMenuType.NORMAL_ITEM;
    }

    /**
     * The screen type stays null here, so a LINE item carries no screen.
     */
    public LeftMenuItem(LeftMenuType leftMenuType) {
        this.leftMenuType = leftMenuType;
    }

    public void setSelected(boolean b) {
        selected = b;
    }

    public Defines.ScreenType getScreenType() {
        return type;
    }
}
