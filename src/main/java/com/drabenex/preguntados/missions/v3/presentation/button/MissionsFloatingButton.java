/*
 * A mission button view that inflates its own layout and shows the icon supplied by the icon
 * provider. It shows or hides a notification badge and runs a pulse that repeats until stopped.
 * startPulseAnimation builds one AnimatorSet that scales the view up and back down. playAnimation
 * attaches a listener that starts the set again each time it ends, so the pulse loops.
 * stopAnimation removes that listener and cancels the set. resetAnimation also drops the set, so
 * the next startPulseAnimation builds a new one.
 */
package com.drabenex.preguntados.missions.v3.presentation.button;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drabenex.preguntados.missions.v3.presentation.MissionsIconProvider;
import com.drabenex.preguntados.missions.v3.presentation.MissionsIconProviderFactory;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;

public final class MissionsFloatingButton extends RelativeLayout {

    /**
     * Holds a reflected reference to the buttonImage property, with one entry, which
     * getButtonImage reads at index 0.
     */
    static final KProperty[] propertyDelegates = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MissionsFloatingButton.class), "buttonImage", "getButtonImage()Landroid/widget/ImageView;"))};
    private final Lazy buttonImageLazy;
    /**
     * A null value means no pulse has been built yet. startPulseAnimation builds the set only in
     * that case, so repeated calls do not stack animations.
     */
    private AnimatorSet animatorSet;
    private final MissionsIconProvider iconProvider;
    /**
     * Maps view ids to views. It is created lazily on the first lookup.
     */
    private HashMap viewCache;

    // Restarts the given animator set whenever it ends, so the pulse loops.
    static final class AnimationLoopListener implements Animator.AnimatorListener {
        final AnimatorSet animatorSet;

        AnimationLoopListener(AnimatorSet animatorSet) {
            this.animatorSet = animatorSet;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (this.animatorSet != null) {
                // Restarting the set from its own end callback is what makes the pulse loop.
                this.animatorSet.start();
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    public MissionsFloatingButton(Context context) {
        super(context);
        // The binding is created before inflation, but the lookup happens only on the first
        // getButtonImage call at 164, after the layout has been inflated.
        this.buttonImageLazy = UIBindingsKt.bind(this, R.id.missionImageView);
        this.iconProvider = MissionsIconProviderFactory.Companion.create();
        View.inflate(getContext(), R.layout.float_button_missions, this);
        getButtonImage().setImageDrawable(iconProvider.provideIcon());
    }

    public MissionsFloatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.buttonImageLazy = UIBindingsKt.bind(this, R.id.missionImageView);
        this.iconProvider = MissionsIconProviderFactory.Companion.create();
        View.inflate(getContext(), R.layout.float_button_missions, this);
        getButtonImage().setImageDrawable(iconProvider.provideIcon());
    }

    public final void showNotification() {
        FrameLayout frameLayout = (FrameLayout) findCachedViewById(R.id.missionNotificationView);
        // VISIBLE and INVISIBLE are used, so the badge keeps its layout space even while it is
        // hidden.
        frameLayout.setVisibility(View.VISIBLE);
    }

    public final void hideNotification() {
        FrameLayout frameLayout = (FrameLayout) findCachedViewById(R.id.missionNotificationView);
        frameLayout.setVisibility(View.INVISIBLE);
    }

    public final void startPulseAnimation() {
        if (this.animatorSet == null) {
            // Example: the view scales from 1.0 to 1.1 over 500 ms and back to 1.0 over 500 ms,
            // which gives a 1-second cycle that grows by 10 percent.
            ObjectAnimator firstAnimator = createScaleAnimator(1.0f, 1.1f);
            ObjectAnimator secondAnimator = createScaleAnimator(1.1f, 1.0f);
            this.animatorSet = new AnimatorSet();
            AnimatorSet animatorSet = this.animatorSet;
            if (animatorSet != null) {
                animatorSet.playSequentially(firstAnimator, secondAnimator);
            }
            playAnimation();
        }
    }

    private final Animator.AnimatorListener createLoopListener(AnimatorSet animatorSet) {
        return new AnimationLoopListener(animatorSet);
    }

    private final ObjectAnimator createScaleAnimator(float scaleFrom, float scaleTo) {
        // Both axes use the same values, so the view keeps its proportions while it pulses.
        return ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("scaleX", scaleFrom, scaleTo), PropertyValuesHolder.ofFloat("scaleY", scaleFrom, scaleTo)}).setDuration(500);
    }

    public final void resetAnimation() {
        stopAnimation();
        // Clearing the set lets the next startPulseAnimation build a new one. Without this, that
        // call would do nothing.
        this.animatorSet = null;
    }

    public final void playAnimation() {
        if (this.animatorSet != null) {
            // A loop listener is added on every call, because stopAnimation removes all listeners.
            this.animatorSet.addListener(createLoopListener(this.animatorSet));
        }
        if (this.animatorSet != null) {
            this.animatorSet.start();
        }
    }

    public final void stopAnimation() {
        if (this.animatorSet != null) {
            // Listeners are removed before cancel, because cancelling an AnimatorSet also reports
            // the animation's end, and the loop listener would otherwise start the set again.
            this.animatorSet.removeAllListeners();
        }
        if (this.animatorSet != null) {
            this.animatorSet.cancel();
        }
    }

    private final ImageView getButtonImage() {
        Lazy lazy = this.buttonImageLazy;
        KProperty property = propertyDelegates[0];
        return (ImageView) lazy.getValue();
    }

    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        // On a miss, the result of findViewById is stored even if it is null. A stored null reads
        // as a miss, so the next call looks the view up again.
        view = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }
}
