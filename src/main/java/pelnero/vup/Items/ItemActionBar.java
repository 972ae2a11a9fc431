/*
 * Custom action bar that takes its type from the actionbarType XML attribute. Only SCREEN_HOME
 * exists, and for it init inflates item_action_bar_home into this view. The attribute constructor
 * runs initAttributes before init so the inflated layout matches the type. The one-argument
 * constructor skips the attributes and keeps the SCREEN_HOME default. Two helpers find the hosting
 * activity by unwrapping ContextWrapper base contexts.
 */
package pelnero.vup.Items;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelnero.app.vup.R;

import pelnero.vup.activities.MainActivity;

public class ItemActionBar extends LinearLayout implements View.OnClickListener {
	private View mRootView;
	private ItemActionBarType type = ItemActionBarType.SCREEN_HOME;

	public ItemActionBar(Context context) {
		super(context);
		init();
	}

	public ItemActionBar(Context context, AttributeSet attribute) {
		super(context, attribute);
		initAttributes(attribute);
		init();
	}

	private void initAttributes(AttributeSet attrs) {

		final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.actionbar);
		// Default 1; unknown values fall back to SCREEN_HOME.
		type = ItemActionBarType.fromValue(a.getInt(R.styleable.actionbar_actionbarType, 1));
		// Returns the TypedArray to the framework's pool; it must not be read after this call.
		a.recycle();
	}

	/**
	 * Recursively unwraps base contexts until it reaches an Activity. It returns null for a
	 * context that is neither an Activity nor a wrapper, and the cast throws if the activity is
	 * not a MainActivity.
	 */
	private static MainActivity scanForActivity(Context cont) {
		if (cont == null)
			return null;
		else if (cont instanceof Activity)
			return (MainActivity) cont;
		else if (cont instanceof ContextWrapper)
			return scanForActivity(((ContextWrapper) cont).getBaseContext());

		return null;
	}

	/**
	 * Iterative version of scanForActivity; an Activity is itself a ContextWrapper, so the loop
	 * still reaches the check.
	 */
	private MainActivity getActivity() {
		Context context = getContext();
		while (context instanceof ContextWrapper) {
			if (context instanceof Activity) {
				return (MainActivity) context;
			}
			context = ((ContextWrapper) context).getBaseContext();
		}
		return null;
	}

	private void init() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Any other type inflates nothing and leaves mRootView null.
		if (type == ItemActionBarType.SCREEN_HOME) {
			mRootView = inflater.inflate(R.layout.item_action_bar_home, this, true);
		}
	}

	@Override
	public void onClick(View v) {
	}

	public enum ItemActionBarType {
		/**
		 * The value 1 matches the attribute's default; the title is a string resource id.
		 */
		SCREEN_HOME(1, R.string.vup_home);

		private int value;
		private int title;

		ItemActionBarType(int value, int title) {
			this.value = value;
			this.title = title;
		}

		public int getValue() {
			return value;
		}

		public int getTitle() {
			return title;
		}

		/**
		 * Linear search over every constant by its numeric value; for example, 1 gives
		 * SCREEN_HOME.
		 */
		public static ItemActionBarType fromValue(int value) {
			for (ItemActionBarType typeTemp : ItemActionBarType.values()) {
				if (typeTemp.getValue() == value)
					return typeTemp;
			}
			return SCREEN_HOME;
		}
	}
}
