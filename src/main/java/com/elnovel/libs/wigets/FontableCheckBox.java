/*
 * Check box that reads the FontableTextView styleable from its XML attributes to apply an optional
 * custom typeface and an optional text size given in points. The two constructors that take
 * attributes run that pass after the superclass has applied its own styling. The context-only
 * constructor skips it.
 */
package com.elnovel.libs.wigets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CheckBox;

import com.elnovel.library.R;
import com.elnovel.libs.utils.UiUtil;

public class FontableCheckBox extends CheckBox {

	public FontableCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	public FontableCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public FontableCheckBox(Context context) {
		super(context);

	}
	
	/**
	 * A missing font attribute keeps the inherited typeface. A size of 0, also the value when the
	 * attribute is unset, keeps the inherited size. Otherwise UiUtil.ptToPx converts the size, and
	 * it is set in raw pixels so the view does not scale it again.
	 */
	private void initAttributes(Context ctx, AttributeSet atts)
	{
		TypedArray a = ctx.obtainStyledAttributes(atts, R.styleable.FontableTextView);
		String customFont = a.getString(R.styleable.FontableTextView_font);
		
		if (customFont != null)
		{
			setTypeface(UiUtil.getFont(ctx, customFont));
		}
		
		float fontSizePt = a.getFloat(R.styleable.FontableTextView_fontSizeUnitPt, 0);
		if(fontSizePt != 0)
		{
			setTextSize(TypedValue.COMPLEX_UNIT_PX,UiUtil.ptToPx(ctx, fontSizePt)); 
		}
		
		
		a.recycle();
	}
	
	private void setCustomFontFromAttributes(Context ctx, AttributeSet attrs) {
		TypedArray a = ctx
				.obtainStyledAttributes(attrs, R.styleable.FontableTextView);
		String customFont = a.getString(R.styleable.FontableTextView_font);
		setCustomFont(ctx, customFont);
		a.recycle();
	}

	/**
	 * Returns false and leaves the typeface unchanged when loading the asset throws any exception.
	 */
	public boolean setCustomFont(Context ctx, String asset) {
		boolean result = false;
		try {
			Typeface tf = Typeface.createFromAsset(ctx.getAssets(), asset);
			setTypeface(tf);
			result = true;
		} catch (Exception e) {
			return result;
		}

		return result;
	}
}
