/*
 * Animates a progress bar and a numeric label from zero up to a target value.
 * startProgressAnimation rescales the target onto a fixed 1000-step bar and starts a translate
 * animation on a hidden helper view. That animation's per-frame callback writes the current bar
 * progress and percentage, and this class, as its listener, records whether a run is active.
 * Because each frame reads the toValue field again, calling setToValue during a run changes where
 * the running animation ends.
 */
package com.drabenex.preguntados.profile.tabs.performance.view.level;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;

public class ProfileLevelProgressBar extends RelativeLayout implements Animation.AnimationListener {

	/**
	 * Bar resolution: the bar's max is always set to this, and callers' values are scaled onto it.
	 */
	private static final int MAX_VALUE = 1000;

	private View dummyView;
	private ProgressBar progressBar;
	private TextView progressNumber;
	/**
	 * Duration in milliseconds for the next animation started; changing it has no effect on a run
	 * already going.
	 */
	private long DURATION = 1000L;
	/**
	 * Target in the caller's units, read on every frame rather than captured when the animation
	 * starts.
	 */
	private int toValue = 0;
	/**
	 * Set and cleared only by the listener callbacks below.
	 */
	private boolean inAnimation = false;

	public ProfileLevelProgressBar(Context context) {
		super(context);
		initViews(context);
	}

	public ProfileLevelProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public ProfileLevelProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public final void initViews(Context context) {
		inflate(context, R.layout.profile_level_progress_bar, this);

		this.dummyView = findViewById(R.id.dummy_view);
		this.progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		this.progressNumber = (TextView) findViewById(R.id.progress_number);
	}

	public int getToValue() {
		return toValue;
	}

	public boolean isInAnimation() {
		return inAnimation;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		inAnimation = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		inAnimation = true;
	}

	public void setDuration(long duration) {
		DURATION = duration;
	}

	public void setToValue(int toValue) {
		this.toValue = toValue;
	}

	public void startProgressAnimation(int toValueParam, int maxValue) {

		// Float division. For example, maxValue 100 gives a factor of 10, so a target of 45 maps
		// to bar progress 450 of 1000.
		final float factor = (MAX_VALUE / ((float)maxValue));
		this.toValue = toValueParam;
		progressBar.setMax(MAX_VALUE);
		// The translation only drives the frame callbacks; progress is updated on each frame
		Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1f) {
			@Override
			public void applyTransformation(float interpolatedTime, Transformation t) {
				super.applyTransformation(interpolatedTime, t);
				// With toValue 45 and factor 10, an interpolatedTime of 0.5 gives 225. The
				// accelerate-decelerate curve shapes how that time advances.
				float progressValueAux = (toValue * interpolatedTime) * factor;
				// Truncates toward zero, so 225 of 1000 shows "22".
				int progressPercent = (int) ((progressValueAux / (float) MAX_VALUE) * ((float) 100));
				progressNumber.setText(String.valueOf(progressPercent));
				progressBar.setProgress((int) progressValueAux);
			}
		};

		a.setDuration(DURATION);
		// Registering this class keeps inAnimation in step with the run.
		a.setAnimationListener(this);
		a.setInterpolator(new AccelerateDecelerateInterpolator());
		dummyView.startAnimation(a);
	}

}
