/*
 * An image button that cycles a camera flash mode through auto, on and off, showing the matching
 * drawable and reporting the new Camera.Parameters flash mode string to a registered listener. The
 * two constructors that take attributes read the three drawables from styled XML attributes. The
 * drawable currently shown, compared by reference, serves as the mode state.
 */
package com.drabenex.triviacommon.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.drabenex.triviacommon.R;

public class FlashButtonView extends ImageButton {

	private Drawable mFlashOnSrc;
	private Drawable mFlashOffSrc;
	private Drawable mFlashAutoSrc;
	/**
	 * Holds the current mode as a drawable reference; loadDrawables sets it to the auto drawable
	 * once the attributes are read.
	 */
	private Drawable mCurrentFlashModeSrc = mFlashAutoSrc;

	private FlashListener mFlashListener;

	public FlashButtonView(Context context) {
		super(context);
	}

	/**
	 * The TypedArray is recycled in finally, so it is released even if a read throws. The button
	 * then starts in auto mode.
	 */
	private void loadDrawables(TypedArray styledAttrs){
		try {
			mFlashAutoSrc = styledAttrs.getDrawable(R.styleable.FlashButtonView_eterAutoSrcImage);
			mFlashOnSrc = styledAttrs.getDrawable(R.styleable.FlashButtonView_eterOnSrcImage);
			mFlashOffSrc = styledAttrs.getDrawable(R.styleable.FlashButtonView_eterOffSrcImage);
		} finally {
			styledAttrs.recycle();
		}
		setImageDrawable(mFlashAutoSrc);
		mCurrentFlashModeSrc = mFlashAutoSrc;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if(mCurrentFlashModeSrc == mFlashAutoSrc){
				setImageDrawable(mFlashOnSrc);
				mCurrentFlashModeSrc = mFlashOnSrc;
				mFlashListener.onFlashChanged(Camera.Parameters.FLASH_MODE_ON);
			} else if(mCurrentFlashModeSrc == mFlashOnSrc){
				setImageDrawable(mFlashOffSrc);
				mCurrentFlashModeSrc = mFlashOffSrc;
				mFlashListener.onFlashChanged(Camera.Parameters.FLASH_MODE_OFF);
			} else {
				setImageDrawable(mFlashAutoSrc);
				mCurrentFlashModeSrc = mFlashAutoSrc;
				mFlashListener.onFlashChanged(Camera.Parameters.FLASH_MODE_AUTO);
			}
		}
		return true;
	}

	public void setFlashListener(FlashListener flashListener) {
		this.mFlashListener = flashListener;
	}

	public FlashButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Passes no default style attribute or resource, so the values come only from the XML
		// attrs and the theme.
		TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(
				attrs,
				R.styleable.FlashButtonView,
                0, 0);
		loadDrawables(styledAttrs);
	}

    public FlashButtonView(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
        // defStyle is passed as the default style resource, not as a default style attribute.
        TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.FlashButtonView,
                0, defStyle);
	    loadDrawables(styledAttrs);
	}

	public interface FlashListener {
		void onFlashChanged(String mode);
	}
}
