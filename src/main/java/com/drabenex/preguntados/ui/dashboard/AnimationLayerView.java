/*
 * Plays an animation on a copy of a view inside this layer, so the copy moves while the original
 * stays in place. runAnimation builds an ImageView with the same drawable and scale type.
 * animateFromView places that copy over the original's spot, adds it as a child and starts the
 * animation, passing each animation event to the caller's listener along with the copy.
 */
package com.drabenex.preguntados.ui.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class AnimationLayerView extends RelativeLayout {

    public AnimationLayerView(Context context) {
        super(context);
    }

    public AnimationLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void runAnimation(ImageView originView, Animation animation, final AnimationListener animationListener) {
        final ImageView localView = new ImageView(getContext());
        localView.setImageDrawable(originView.getDrawable());
        localView.setScaleType(originView.getScaleType());
        animateFromView(originView, localView, animation, animationListener);
    }


    protected void animateFromView(View originView, final View localView, Animation animation, final AnimationListener animationListener) {
        // The original's window position minus this layer's window position gives its offset
        // inside the layer; e.g. origin (300, 500) and layer (0, 100) give margins (300, 400).
        final int[] originIntArray = new int[2];
        originView.getLocationInWindow(originIntArray);

        int[] thisLayerOrigin = new int[2];
        getLocationInWindow(thisLayerOrigin);
        originIntArray[0] = originIntArray[0] - thisLayerOrigin[0];
        originIntArray[1] = originIntArray[1] - thisLayerOrigin[1];

        // Size comes from the original's layout params, so it may be a MATCH_PARENT or
        // WRAP_CONTENT constant rather than pixels.
        LayoutParams layoutParams = new LayoutParams(originView.getLayoutParams().width, originView.getLayoutParams().height);

        layoutParams.leftMargin = originIntArray[0];
        layoutParams.topMargin = originIntArray[1];

        localView.setLayoutParams(layoutParams);
        addView(localView);

        // This replaces any listener already set on the animation; the copy is not removed here,
        // so the caller receives it in onAnimationEnd.
        animation.setAnimationListener(new Animation.AnimationListener() {


            @Override
            public void onAnimationStart(Animation animation) {
                animationListener.onAnimationStart(animation, localView);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationListener.onAnimationEnd(animation, localView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                animationListener.onAnimationRepeat(animation, localView);
            }
        });
        localView.startAnimation(animation);
    }

    public interface AnimationListener {


        abstract void onAnimationStart(Animation animation, View v);

        abstract void onAnimationEnd(Animation animation, View v);

        abstract void onAnimationRepeat(Animation animation, View v);

    }
}
