/*
 * LinearLayout that reports whether the soft keyboard is showing. During each measure pass it
 * compares the proposed height with the current height and notifies one optional listener.
 */
package com.drabenex.gamescommon.profile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ProfileLinearLayout extends LinearLayout {

	private IOnSoftKeyboard listener;

	public interface IOnSoftKeyboard {
		public void onKeyboard(boolean isOnKeyboard);
	}

	public ProfileLinearLayout(Context context) {
		super(context);
	}

	public ProfileLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ProfileLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int proposedheight = MeasureSpec.getSize(heightMeasureSpec);
		final int actualHeight = getHeight();

		// A proposed height below the current one means the view is being squeezed, which is read
		// as the keyboard appearing. Equal or larger heights report it hidden, and so does the
		// first pass, where getHeight is still 0. This runs on every measure, so the listener can
		// get the same state many times.
		if (actualHeight > proposedheight) {
			// Keyboard is shown
			if (listener != null) {
				listener.onKeyboard(true);
			}
		} else {
			if (listener != null) {
				listener.onKeyboard(false);
			}
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setKeyboardListener(IOnSoftKeyboard l) {
		listener = l;
	}
}
