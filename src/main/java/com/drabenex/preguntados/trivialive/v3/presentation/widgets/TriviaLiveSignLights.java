/*
 * Cross-fades two light images in a loop, driven by startAnimation and stopAnimation. The layout
 * is inflated in the constructor, and the AnimatorSet is built lazily on the first start or stop
 * call, after the image views it animates exist.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.widgets;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleObserver;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.trivialive.v3.utils.extensions.UIBindingsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TriviaLiveSignLights extends FrameLayout implements LifecycleObserver {

    /**
     * Lazy, so the animators target the image views only after the constructor has inflated them.
     */
    private final Lazy lightsAnimation$delegate;
    private final Lazy firstLightsImageView$delegate = UIBindingsKt.bind(this, R.id.sign_lights_1);
    private final Lazy secondLightsImageView$delegate = UIBindingsKt.bind(this, R.id.sign_lights_2);

    public TriviaLiveSignLights(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.lightsAnimation$delegate = LazyKt.lazy(new Function0<AnimatorSet>() {
            @Override
            public final AnimatorSet invoke() {
                return createLightsAnimation();
            }
        });
        LayoutInflater.from(context).inflate(R.layout.trivia_live_v3_lights_view, this, true);
    }

    private AnimatorSet createLightsAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        // The two alpha animations run in opposite directions: while the first image fades in from
        // 0 to 1, the second fades out from 1 to 0.
        ObjectAnimator firstLogoLightsAnimation = ObjectAnimator.ofFloat(getFirstLightsImageView(), "alpha", new float[]{0.0f, 1.0f});
        Intrinsics.checkExpressionValueIsNotNull(firstLogoLightsAnimation, "firstLogoLightsAnimation");
        // Repeat mode 2 is REVERSE and a count of -1 is INFINITE, so each image swings back and
        // forth without end.
        firstLogoLightsAnimation.setRepeatMode(2);
        firstLogoLightsAnimation.setRepeatCount(-1);
        ObjectAnimator secondLogoLigthsAnimation = ObjectAnimator.ofFloat(getSecondLightsImageView(), "alpha", new float[]{1.0f, 0.0f});
        Intrinsics.checkExpressionValueIsNotNull(secondLogoLigthsAnimation, "secondLogoLigthsAnimation");
        secondLogoLigthsAnimation.setRepeatMode(2);
        secondLogoLigthsAnimation.setRepeatCount(-1);
        // A duration set on the set applies to each child, so each fade takes 500 ms and a full
        // in-and-out cycle of one image takes 1000 ms.
        animatorSet.setDuration(500);
        animatorSet.playTogether(firstLogoLightsAnimation, secondLogoLigthsAnimation);
        return animatorSet;
    }

    private ImageView getFirstLightsImageView() {
        return (ImageView) firstLightsImageView$delegate.getValue();
    }

    private AnimatorSet getLightsAnimation() {
        return (AnimatorSet) lightsAnimation$delegate.getValue();
    }

    private ImageView getSecondLightsImageView() {
        return (ImageView) secondLightsImageView$delegate.getValue();
    }

    public final void startAnimation() {
        getLightsAnimation().start();
    }

    public final void stopAnimation() {
        // Cancel stops both animators where they are and leaves the images at their current alpha.
        // A later start reuses this same set and runs it again from the beginning.
        getLightsAnimation().cancel();
    }

    // Bits of the mask select which arguments fall back to their defaults.
    public TriviaLiveSignLights(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public TriviaLiveSignLights(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public TriviaLiveSignLights(Context context) {
        this(context, null, 0, 6, null);
    }
}
