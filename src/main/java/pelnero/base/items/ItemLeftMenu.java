/*
 * Row view for the left menu that inflates item_left_menu into itself. setContent renders a
 * LeftMenuItem as one of two things: a titled row with an icon and a selection background, or a
 * bare divider line.
 */
package pelnero.base.items;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnero.app.vup.R;

import pelnero.base.models.LeftMenuItem;

public class ItemLeftMenu extends RelativeLayout {
    private TextView textMenuTitle;
    private ImageView ivIcon;
    private LinearLayout linItemContent;
    private View viewLine;

    public ItemLeftMenu(Context context, AttributeSet attribute) {
        super(context, attribute);
        init();
    }

    public ItemLeftMenu(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Because of attachToRoot true, the returned view is this layout, and the lookups below
        // search the children merged into it.
        View mRootView = inflater.inflate(R.layout.item_left_menu, this, true);
        linItemContent = (LinearLayout) mRootView.findViewById(R.id.linItemContent);
        textMenuTitle = (TextView) mRootView.findViewById(R.id.textMenuTitle);
        ivIcon = (ImageView) mRootView.findViewById(R.id.ivIcon);
        viewLine = mRootView.findViewById(R.id.viewLine);
    }

    public void setContent(LeftMenuItem leftMenuItem) {
        // A normal item shows the content and hides the line, and a LINE item does the reverse, so
        // one view can be switched between the two types.
        if (leftMenuItem.getLeftMenuType() == LeftMenuItem.LeftMenuType.NORMAL_ITEM) {
            textMenuTitle.setText(leftMenuItem.getScreenType().getTitle());
            linItemContent.setVisibility(VISIBLE);
            viewLine.setVisibility(GONE);

            // An icon id of 0 leaves whatever image the view already shows.
            if (leftMenuItem.getScreenType().getIdIcon() != 0) {
                ivIcon.setImageResource(leftMenuItem.getScreenType().getIdIcon());
            }

            // A selected row gets a flat gray background; any other row gets the selector drawable
            // back, which clears an earlier selection.
            if (leftMenuItem.isSelected()) {
                linItemContent.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.Gray));
            } else {
                linItemContent.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.se_item_left_menu));
            }

        } else if (leftMenuItem.getLeftMenuType() == LeftMenuItem.LeftMenuType.LINE) {
            linItemContent.setVisibility(GONE);
            viewLine.setVisibility(VISIBLE);
        }
    }

}
