/*
 * Base frame that blinks two full-size light images against each other: a begin image fades from
 * opaque to clear while an end image fades in, both repeating without end. Subclasses supply the
 * two drawables and the cycle length. initLights builds the images from them during construction,
 * and turnOn shows the frame and starts both animations together.
 */
package com.drabenex.preguntados.ui.widget.animation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.R;

public abstract class BrightFrameAnimatedView extends FrameLayout {

    private ImageView mLightsBeginImageView;
    private ImageView mLightsEndImageView;

    public BrightFrameAnimatedView(Context context) {
        super(context);
        initLights();
    }

    public BrightFrameAnimatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLights();
    }

    /**
     * Each cycle lasts getDuration milliseconds and restarts from the start value, so alpha jumps
     * back rather than reversing.
     */
    public final Animation createBlinkAnimation(float from, float to) {
        Animation animation = new AlphaAnimation(from, to);
        animation.setDuration(getDuration());
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }

    @NonNull
    public final ImageView createLightImageView(Drawable drawable) {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setImageDrawable(drawable);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    /**
     * Called from the constructors through initLights, before subclass fields are initialised, so
     * implementations should return values that do not depend on their own fields.
     */
    @DrawableRes
    public abstract int getBrightDrawableResIn();

    @DrawableRes
    public abstract int getBrightDrawableResOut();

    public abstract long getDuration();

    public final void initLights() {
        setBackgroundColor(getResources().getColor(R.color.transparent));
        mLightsBeginImageView = new ImageView(getContext());
        mLightsBeginImageView.setLayoutParams(
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mLightsBeginImageView
            .setImageDrawable(ContextCompat.getDrawable(getContext(), getBrightDrawableResIn()));
        mLightsBeginImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        mLightsBeginImageView = createLightImageView(
            ContextCompat.getDrawable(getContext(), this.getBrightDrawableResIn()));
        mLightsBeginImageView.setVisibility(VISIBLE);
        addView(mLightsBeginImageView);

        mLightsEndImageView = createLightImageView(
            ContextCompat.getDrawable(getContext(), this.getBrightDrawableResOut()));
        mLightsEndImageView.setVisibility(INVISIBLE);
        addView(mLightsEndImageView);

        // setAnimation only attaches the animations; they begin running when startAnimations calls
        // start.
        mLightsBeginImageView.setAnimation(createBlinkAnimation(1, 0));
        mLightsEndImageView.setAnimation(createBlinkAnimation(0, 1));
    }

    public final void startAnimations() {
        // If the begin image's animation has been cleared, initLights runs again, adding new image
        // views with fresh animations.
        if (mLightsBeginImageView.getAnimation() == null) {
            initLights();
        }
        mLightsBeginImageView.getAnimation().start();
        mLightsEndImageView.getAnimation().start();
    }

    public void turnOn() {
        // The frame is made visible first, so it is already shown when the blinking begins.
        setVisibility(VISIBLE);

        startAnimations();
    }
}
