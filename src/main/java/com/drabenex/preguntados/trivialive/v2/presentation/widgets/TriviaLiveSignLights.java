/*
 * Draws two overlapping light images and animates their alpha so that one fades in while the other
 * fades out. The animation reverses back and forth without end. The AnimatorSet is built on the
 * first startAnimation or stopAnimation call and reused after that, so both methods act on the
 * same set. The two images are looked up by id in the layout inflated by the constructor.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.widgets;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import kotlin.Lazy;
import androidx.lifecycle.LifecycleObserver;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;


public final class TriviaLiveSignLights extends FrameLayout implements LifecycleObserver {
    public final void startAnimation() {
        // The first call builds the set through the Lazy; later calls restart that same set.
        this.getLightsAnimation().start();
    }

    public final void stopAnimation() {
        // Cancelling leaves each image at whatever alpha it had reached, rather than jumping to
        // the end values.
        this.getLightsAnimation().cancel();
    }

    // Both light images fade in opposite directions, reversing forever
    private final AnimatorSet buildAnimation() {
        ImageView firstLightsImageView = this.getFirstLightsImageView();
        // ObjectAnimator drives this property through the View's setAlpha, so the name must match
        // that setter.
        String property = "alpha";
        float[] alphaValues = new float[]{0.0F, 1.0F};
        ObjectAnimator firstLogoLightsAnimation = ObjectAnimator.ofFloat(firstLightsImageView, property, alphaValues);
        // Mode 2 is REVERSE and a count of -1 is INFINITE, so each cycle runs 0 to 1, then 1 back
        // to 0, and the cycle repeats forever.
        firstLogoLightsAnimation.setRepeatMode(2);
        firstLogoLightsAnimation.setRepeatCount(-1);
        ImageView secondLightsImageView = this.getSecondLightsImageView();
        property = "alpha";
        // This is the opposite range to the first image. Both animations share the same duration
        // and timing, so their alphas always add up to 1: when the first is at 0.3, the second is
        // at 0.7.
        alphaValues = new float[]{1.0F, 0.0F};
        ObjectAnimator secondLogoLigthsAnimation = ObjectAnimator.ofFloat(secondLightsImageView, property, alphaValues);
        secondLogoLigthsAnimation.setRepeatMode(2);
        secondLogoLigthsAnimation.setRepeatCount(-1);
        AnimatorSet lightsAnimation = new AnimatorSet();
        // The set's duration overrides each child's own duration. Each fade therefore takes 500
        // ms, and a full blink out and back takes 1000 ms.
        lightsAnimation.setDuration(500L);
        // Started together with equal timing, the two animations stay in step across every
        // reversal.
        lightsAnimation.playTogether(firstLogoLightsAnimation, secondLogoLigthsAnimation);
        return lightsAnimation;
    }

    public TriviaLiveSignLights(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.trivia_live_v2_lights_view, this, true);
    }

    public TriviaLiveSignLights(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriviaLiveSignLights(Context context) {
        this(context, null, 0);
    }

    private final ImageView getFirstLightsImageView() {
        return (ImageView) this.firstLightsView.getValue();
    }

    private final ImageView getSecondLightsImageView() {
        return (ImageView) this.secondLightsView.getValue();
    }

    private final AnimatorSet getLightsAnimation() {
        return (AnimatorSet) this.lightsAnimationLazy.getValue();
    }

    /**
     * These initializers run before the constructor inflates the layout, which is why they use
     * Lazy bindings: the lookups wait until the first access.
     */
    private final Lazy firstLightsView = UIBindingsKt.bind(this, R.id.sign_lights_1);
    private final Lazy secondLightsView = UIBindingsKt.bind(this, R.id.sign_lights_2);
    /**
     * Holds a single AnimatorSet for the life of the view. buildAnimation runs only once, on first
     * access.
     */
    private final Lazy lightsAnimationLazy = LazyKt.lazy(new LightsAnimationProvider(this));


    static final class LightsAnimationProvider extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            return getLightsAnimation();
        }

        public final AnimatorSet getLightsAnimation() {
            return lights.buildAnimation();
        }

        final TriviaLiveSignLights lights;

        LightsAnimationProvider(TriviaLiveSignLights lights) {
            super(0);
            this.lights = lights;
        }
    }
}
