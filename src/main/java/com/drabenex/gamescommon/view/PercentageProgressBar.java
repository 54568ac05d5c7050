/*
 * Shows a progress bar and a number that count up together to a target. startProgressAnimation
 * runs a translate animation on a dummy child. On each frame, applyTransformation maps the
 * interpolated time onto the bar's fixed 0 to 1000 range and writes the matching percentage into
 * the text view. The animation listener keeps inAnimation true between start and end.
 */
package com.drabenex.gamescommon.view;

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

import com.drabenex.gamescommon.R;

public class PercentageProgressBar extends RelativeLayout implements Animation.AnimationListener {

    protected ProgressBar progressBar;
    protected View dummyView;
    protected TextView progressNumber;

    private long duration = 1000;

    /**
     * The target is in units of steps. It is read on every frame, so calling setToValue during an
     * animation changes where the animation ends.
     */
    int toValue = 0;

    private boolean inAnimation = false;

    public PercentageProgressBar(Context context) {
        super(context);
        initViews();
    }

    public PercentageProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PercentageProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews(){
        // The layout is inflated into this view, so the three children can be looked up right
        // after.
        inflate(getContext(), R.layout.percentage_progress_bar, this);

        dummyView = findViewById(R.id.dummy_view);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        progressNumber = (TextView) findViewById(R.id.progress_number);
    }

    public void setDuration(long duration){
        this.duration = duration;
    }

    public void startProgressAnimation(final int toValue, int steps){
        this.toValue = toValue;

        progressBar.setMax(1000);
        // scale turns step units into the 0 to 1000 range; with steps 100, scale is 10.
        final float scale = (float) 1000 / (float) steps;

        // The animation runs on a dummy view only to drive the progress and percentage updates.
        Animation translateAnimation = new TranslateAnimation( Animation.RELATIVE_TO_SELF, 0.0f,
                                                               Animation.RELATIVE_TO_SELF, 1.0f,
                                                               Animation.RELATIVE_TO_SELF, 0.0f,
                                                               Animation.RELATIVE_TO_SELF, 1.0f ){
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                super.applyTransformation(interpolatedTime, t);

                // Example: toValue 50, steps 100. At interpolatedTime 1 this is 50; times scale 10
                // it gives 500, so the text shows 50 and the bar sits at 500 of 1000, halfway.
                // Mid-animation the value is smaller, eased by the interpolator.
                float animationProgress = interpolatedTime * PercentageProgressBar.this.toValue;

                animationProgress *= scale;

                // The percentage is progress over 1000 times 100, truncated to an int.
                String progress = String.valueOf((int)((animationProgress / 1000f) * 100f));

                progressNumber.setText(progress);

                progressBar.setProgress((int)animationProgress);
            }
        };

        translateAnimation.setDuration(duration);
        translateAnimation.setAnimationListener(this);
        // Accelerate-decelerate easing makes the count start and finish slowly.
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        dummyView.startAnimation(translateAnimation);
    }

    public void setToValue(int toValue){
        this.toValue = toValue;
    }

    public boolean isInAnimation(){
        return inAnimation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Lets callers see through isInAnimation whether a count is still running.
        inAnimation = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        inAnimation = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        //Do nothing
    }

    public int getToValue() {
        return toValue;
    }
}
