/*
 * Plays a spiral frame animation as the background of a square image view and works out how long
 * it runs. loadAnimation sets the chosen drawable as background and sums its frame times.
 * startClipAnimation and darkenClip act on that background, so loadAnimation has to run first. The
 * grayscale filter is one static instance shared by every view.
 */
package com.drabenex.preguntados.gacha.machines.view;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drabenex.preguntados.R;

public class GachaMachineRotatingClipView extends ImageView {

    /**
     * Built once from a zero-saturation matrix, which draws colors as grays.
     */
    private static final ColorMatrixColorFilter sMatrixColorFilter = getMatrixColorFilter();

    private long mDuration =0;
    private long mFrameDuration;
    private AnimationDrawable mAnimationDrawable;

    private static ColorMatrixColorFilter getMatrixColorFilter() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        return new ColorMatrixColorFilter(matrix);
    }

    public GachaMachineRotatingClipView(Context context) {
        super(context);
        initSize();
    }

    public GachaMachineRotatingClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSize();
    }

    public final void initSize() {
        // Width and height come from the same dimension, so the view is square.
        setLayoutParams(new ViewGroup.LayoutParams((int) getResources().getDimension(R.dimen.gacha_machine_cards_dispenser_clip_size),
                (int) getResources().getDimension(R.dimen.gacha_machine_cards_dispenser_clip_size)));
    }

    public void darkenClip(){
        getBackground().setColorFilter(sMatrixColorFilter);
    }

    public long getDuration() {
        return mDuration;
    }

    public long getFrameDuration() {
        return mFrameDuration;
    }

    public void loadAnimation(GachaMachineRotatingClipAnimation animation) {
        // Reset so a second load does not add onto the previous total.
        mDuration=0;
        setBackgroundResource(animation.getAnimationDrawable());
        mAnimationDrawable = (AnimationDrawable)this.getBackground();
        for (int i = 0; i < mAnimationDrawable.getNumberOfFrames(); i++) {
            mDuration += mAnimationDrawable.getDuration(i);
        }
        // Average frame time, using integer division. For 10 frames of 50 ms each the total is
        // 500, giving 50.
        mFrameDuration = mDuration / mAnimationDrawable.getNumberOfFrames();
        // For ONE_ROTATE, seven more average frame times are added, so the example above reports
        // 850 instead of 500.
        if (animation.equals(GachaMachineRotatingClipAnimation.ONE_ROTATE))
            mDuration+=mFrameDuration*7;
    }

    public void startClipAnimation() {
        // Stopping first makes start replay from the first frame even if the animation is already
        // running.
        mAnimationDrawable.stop();
        mAnimationDrawable.start();
    }

    public enum GachaMachineRotatingClipAnimation {

        COMPLETE_ROTATE(R.drawable.gacha_spiral_animation),
        ONE_ROTATE(R.drawable.gacha_spiral_animation_one_rotate);

        private int mAnimationDrawable;

        GachaMachineRotatingClipAnimation(int animationDrawable) {
            this.mAnimationDrawable = animationDrawable;
        }

        public int getAnimationDrawable() {
            return mAnimationDrawable;
        }

    }

}
