/*
 * Plays the dispenser clip's frame animation as a fixed-size square ImageView's background.
 * loadAnimation must run first. It sets the animation-list background, keeps the
 * AnimationDrawable, and works out the total and average frame time that callers read through
 * getDuration and getFrameDuration. clipFrom, startClipAnimation and darkenClip all act on that
 * background.
 */
package com.drabenex.preguntados.ui.gacha.machines.view;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drabenex.preguntados.R;

public class GachaMachineRotatingClipView extends ImageView {

    private static final ColorMatrixColorFilter grayscaleFilter = getMatrixColorFilter();
    private AnimationDrawable animationDrawable;
    /**
     * Total run time for the loaded animation, including the extra wait added for ONE_ROTATE.
     */
    private long duration = 0;
    private long frameDuration;

    public GachaMachineRotatingClipView(Context context) {
        super(context);
        applySize();
    }

    private void applySize() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) getResources().getDimension(R.dimen.gacha_machine_cards_dispenser_clip_size),
                (int) getResources().getDimension(R.dimen.gacha_machine_cards_dispenser_clip_size));
        setLayoutParams(layoutParams);
    }

    private static ColorMatrixColorFilter getMatrixColorFilter() {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        return new ColorMatrixColorFilter(colorMatrix);
    }

    public void darkenClip() {
        // Greys the background drawable itself, so the effect follows the loaded animation rather
        // than the view.
        getBackground().setColorFilter(grayscaleFilter);
    }

    public long getDuration() {
        return duration;
    }

    public long getFrameDuration() {
        return frameDuration;
    }

    /**
     * Sums every frame's duration and averages them with integer division: ten frames of 50 give
     * 500 and 50. Frames of 100, 100 and 101 give 301 and 100. An animation with no frames makes
     * the division throw ArithmeticException.
     */
    public void loadAnimation(GachaMachineRotatingClipAnimation clipAnimation) {
        this.duration = 0;
        this.setBackgroundResource(clipAnimation.getAnimationDrawable());
        animationDrawable = (AnimationDrawable) getBackground();
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            this.duration += animationDrawable.getDuration(i);
        }

        frameDuration = duration / animationDrawable.getNumberOfFrames();

        // add a long wait animation once animation finished
        if (clipAnimation.equals(GachaMachineRotatingClipAnimation.ONE_ROTATE)) {
            // Seven more average frames are added; ten frames of 50 become 500 + 350 = 850.
            duration += frameDuration * 7;
        }
    }

    /**
     * Stops the clip's animation and shows the given frame (0 is the resting clip).
     */
    public void clipFrom(int frame) {
        // Stopping comes first so a running animation cannot advance past the selected frame.
        animationDrawable.stop();
        animationDrawable.selectDrawable(frame);
    }

    public void startClipAnimation() {
        // start does nothing while the drawable is already running, so stopping first makes every
        // call restart from the first frame.
        animationDrawable.stop();
        animationDrawable.start();
    }

    public GachaMachineRotatingClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applySize();
    }

    /**
     * Maps each clip animation to its animation-list drawable; getAnimationDrawable returns the
     * resource id, not a drawable.
     */
    public enum GachaMachineRotatingClipAnimation {

        COMPLETE_ROTATE(R.drawable.gacha_spiral_animation),

        ONE_ROTATE(R.drawable.gacha_spiral_animation_one_rotate);

        private int drawableRes;

        GachaMachineRotatingClipAnimation(int drawableRes) {
            this.drawableRes = drawableRes;
        }

        public int getAnimationDrawable() {
            return drawableRes;
        }
    }
}
