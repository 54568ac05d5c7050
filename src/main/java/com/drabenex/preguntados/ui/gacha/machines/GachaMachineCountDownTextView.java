/*
 * Shows one digit of a counter and animates a change by sliding the old digit down out of view
 * while a copy of the new digit slides in. Three stacked text views share the work: the center
 * view holds the digit at rest, the down view carries the old digit away and the top view brings
 * the new one. The center view is hidden during the 500 ms move and shown again when it ends.
 * setValue changes the digit without motion, and startAnimation runs the move only when the digit
 * differs.
 */
package com.drabenex.preguntados.ui.gacha.machines;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;

public class GachaMachineCountDownTextView extends RelativeLayout {

    TextView topText;
    TextView centerText;
    TextView downText;
    /**
     * The digit currently held; setValue caps it at 9 but sets no lower bound.
     */
    int value;

    public GachaMachineCountDownTextView(Context context) {
        super(context);
        initViews(context);
    }

    public void setColor(int color) {
        topText.setTextColor(color);
        centerText.setTextColor(color);
        downText.setTextColor(color);
    }

    public void setValue(int value) {
        // Anything above one digit is cut down, so 12 shows as 9.
        if (value > 9) value = 9;
        this.value = value;
        centerText.setText(String.valueOf(value));
    }

    public void startAnimation(int value) {
        // Equal digits skip the whole move, so callers can pass every digit and only the changed
        // ones animate. this.value is updated only when the top animation ends, so a call within
        // those 500 ms is compared with the old digit.
        if (this.value != value) {
            // Moves only vertically, from its laid-out place down by 0.474 of the parent's height.
            Animation topAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_PARENT, 0.474f);
            topAnimation.setDuration(500);
            topAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The resting centre shows again, the moving copy goes, and the new digit is kept.
                    centerText.setVisibility(View.VISIBLE);
                    topText.setVisibility(View.GONE);
                    setValue(value);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            // Slides the old digit down by its own full height.
            Animation downAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1.0f);
            downAnimation.setDuration(500);
            downAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    downText.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // downText gets the old digit while the field still holds it. The hidden center view
            // is already set to the new digit, so showing it at the end needs no further text
            // change.
            downText.setText(String.valueOf(this.value));
            centerText.setVisibility(View.INVISIBLE);
            downText.setVisibility(View.VISIBLE);
            centerText.setText(String.valueOf(value));
            topText.setText(String.valueOf(value));
            topText.setVisibility(View.VISIBLE);
            // Both animations start together with the same duration, so the old digit leaves as
            // the new one arrives.
            downText.startAnimation(downAnimation);
            topText.startAnimation(topAnimation);
        }
    }

    public GachaMachineCountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.view_gacha_machine_countdown_text, this);
        topText = findViewById(R.id.gacha_machine_countdown_text_top);
        centerText = findViewById(R.id.gacha_machine_countdown_text_center);
        downText = findViewById(R.id.gacha_machine_countdown_text_down);
    }
}
