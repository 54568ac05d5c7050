/*
 * Pulses a view by scaling it between 96% and 100% of its size around its center, repeating with
 * no end. start and stop record whether the pulse is wanted. pause and resume halt and restore it
 * without changing that record. A listener keeps isRunning in step with the animation's start and
 * end callbacks.
 */
package com.drabenex.preguntados.ui.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public final class HeartBeatAnimation {

    private Animation animation;
    private final View view;
    /**
     * Set by start and cleared by stop; pause leaves it untouched so that resume can tell whether
     * to restart.
     */
    private boolean shouldBeRunning;
    private boolean isRunning;
    private final float INITIAL_BUTTON_SCALE = 0.96f;
    private final float FINAL_BUTTON_SCALE = 1;
    private final int SCALE_BUTTON_DURATION_MILLIS = 400;

    public HeartBeatAnimation(View view) {
        this.view = view;
        animation = createScaleAnimation();
        if (animation != null) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    isRunning = false;
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    isRunning = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    private Animation createScaleAnimation() {
        // RELATIVE_TO_SELF with 0.5 on both axes puts the pivot at the view's center, so the view
        // shrinks evenly toward its middle.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                INITIAL_BUTTON_SCALE, FINAL_BUTTON_SCALE,
                INITIAL_BUTTON_SCALE, FINAL_BUTTON_SCALE,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        // With REVERSE, each 400 ms run alternates direction, so one full beat, from 0.96 up to 1
        // and back, takes 800 ms.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setDuration(SCALE_BUTTON_DURATION_MILLIS);
        return scaleAnimation;
    }

    public float getFINAL_BUTTON_SCALE() {
        return FINAL_BUTTON_SCALE;
    }

    public float getINITIAL_BUTTON_SCALE() {
        return INITIAL_BUTTON_SCALE;
    }

    public int getSCALE_BUTTON_DURATION_MILLIS() {
        return SCALE_BUTTON_DURATION_MILLIS;
    }

    public View getView() {
        return view;
    }

    public void start() {
        view.startAnimation(animation);
        shouldBeRunning = true;
    }

    public void stop() {
        shouldBeRunning = false;
        view.clearAnimation();
    }

    public void pause() {
        // Unlike stop, this keeps shouldBeRunning as it is.
        view.clearAnimation();
    }

    public void resume() {
        // Restarts only after start has been called and not followed by stop; otherwise, resume
        // does nothing.
        if (shouldBeRunning) {
            view.startAnimation(animation);
        }
    }

}
