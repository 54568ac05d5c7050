/*
 * Shows one digit that flips to a new value with a sliding animation, using three stacked
 * TextViews from an inflated layout. setValue changes the digit without animation. startAnimation
 * slides the old digit down out of view in the lower text and the new digit down into place in the
 * upper text. When the upper slide ends, the centre text, which already holds the new digit, is
 * shown and mValue is committed. Because mValue only changes at that point, a second call during
 * the slide compares against the old digit.
 */
package com.drabenex.preguntados.gacha.machines;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;

public class GachaMachineCountDownTextView extends RelativeLayout {

    /**
     * Length in milliseconds of both slides, so the outgoing and incoming digits move together.
     */
    private static final int sAnimationDuration = 500;
    private TextView textTop;
    private TextView textDown;
    private TextView textCenter;
    /**
     * The committed digit. startAnimation compares against it to skip work, and it supplies the
     * text for the outgoing copy.
     */
    private int mValue;

    public GachaMachineCountDownTextView(Context context) {
        super(context);
        initViews(context);
    }

    public GachaMachineCountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Marked final because both constructors call it, so a subclass cannot change what runs during
     * construction.
     */
    public final void initViews(Context context) {
        View.inflate(context, R.layout.view_gacha_machine_countdown_text, this);
        textTop = (TextView) findViewById(R.id.gacha_machine_countdown_text_top);
        textCenter = (TextView) findViewById(R.id.gacha_machine_countdown_text_center);
        textDown = (TextView) findViewById(R.id.gacha_machine_countdown_text_down);
    }

    public void setColor(int color) {
        textTop.setTextColor(color);
        textCenter.setTextColor(color);
        textDown.setTextColor(color);
    }

    public void startAnimation(final int newValue) {
        // An unchanged digit starts no animation, so calling this for every digit of a counter
        // only moves the digits that differ.
        if (mValue != newValue) {
            Animation animationTop;
            Animation animationDown;

            // The upper text moves straight down, with no X change, by 0.474 of the parent's
            // height. The distance therefore scales with the container, not with the text itself.
            animationTop = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0.474f);
            animationTop.setDuration(sAnimationDuration);
            animationTop.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Centre already holds newValue from the setup below. Showing it and hiding
                    // the upper copy leaves the same digit in place once the translation ends.
                    getTextCenter().setVisibility(VISIBLE);
                    getTextTop().setVisibility(GONE);
                    updateValue(newValue);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            // The lower text slides down by its own full height, carrying the old digit away.
            animationDown = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 1f);
            animationDown.setDuration(sAnimationDuration);
            animationDown.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    getTextDown().setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            // All texts and visibilities are set before either animation starts. The centre is
            // made INVISIBLE so that only the two moving copies show during the flip.
            textDown.setText(String.valueOf(mValue));
            textCenter.setVisibility(INVISIBLE);
            textDown.setVisibility(VISIBLE);
            textCenter.setText(String.valueOf(newValue));
            textTop.setText(String.valueOf(newValue));
            textTop.setVisibility(VISIBLE);
            textDown.startAnimation(animationDown);
            textTop.startAnimation(animationTop);
        }
    }

    /**
     * Only values above 9 are clamped: setValue(12) shows and stores 9. Negative values pass
     * through unchanged. No animation runs, and the upper and lower texts are left alone.
     */
    public void setValue(int value) {
        if (value > 9) {
            value = 9;
        }
        mValue = value;
        textCenter.setText(String.valueOf(value));
    }

    private TextView getTextCenter() {
        return textCenter;
    }

    private TextView getTextTop() {
        return textTop;
    }

    /**
     * Called only when the upper animation ends, so mValue lags the visible digit until then.
     */
    private void updateValue(int newValue) {
        mValue = newValue;
    }

    private TextView getTextDown() {
        return textDown;
    }
}
