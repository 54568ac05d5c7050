/*
 * A text view that can appear with an animation. buildAnimation combines a circular reveal from
 * the view's centre with a shorter alpha fade-in and returns the pair as an RxJava Completable.
 * The view is hidden when the animation is built, and a listener makes it visible when the set
 * starts.
 */
package com.drabenex.preguntados.classic.feedback.presentation.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.drabenex.preguntados.animations.AnimationsExtensionsKt;
import com.drabenex.preguntados.classic.feedback.presentation.animation.Animations;

import io.reactivex.Completable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class RibbonView extends AppCompatTextView {

    private HashMap viewCache;

    /**
     * The fade takes a third of the given duration by integer division: 900 ms gives 300 ms, and
     * 100 ms gives 33 ms.
     */
    private final Animator createFadeInAnimator(long duration) {
        Animator animator = Animations.INSTANCE.createAlphaAnimator(this, 0.0F, 1.0F);
        animator.setDuration(duration / (long) 3);
        return animator;
    }

    private final Animator createRevealAnimator(long duration) {
        // The reveal is centred on the view and its radius grows from an eighth to half of the
        // width, so a 400 px wide view grows from 50 to 200. Width and height are read when this
        // is built, so a view that is not yet laid out gives zero radii.
        Animator animator = ViewAnimationUtils.createCircularReveal(this, this.getWidth() / 2, this.getHeight() / 2, (float) this.getWidth() / (float) 8, (float) this.getWidth() / (float) 2);
        Intrinsics.checkExpressionValueIsNotNull(animator, "this");
        animator.setDuration(duration);
        return animator;
    }

    public final Completable buildAnimation(long duration) {
        // The ribbon is hidden before the set exists, so it stays hidden until the start listener
        // makes it visible.
        this.setVisibility(View.INVISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        // Both animators start together, so the fade is done after a third of the time while the
        // reveal runs for the full duration.
        animatorSet.playTogether(this.createRevealAnimator(duration), this.createFadeInAnimator(duration));
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                Intrinsics.checkParameterIsNotNull(animation, "animation");
                // It is set only once the animation actually starts.
                RibbonView.this.setVisibility(View.VISIBLE);
            }
        });
        // This method never starts the set itself; it only hands the set to toCompletable.
        return AnimationsExtensionsKt.toCompletable(animatorSet);
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    // Default-arguments constructor: bit 2 drops attrs, bit 4 resets defStyleAttr
    public RibbonView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Example: mask 4 keeps attrs and sets defStyleAttr to 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public RibbonView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Nothing is inflated here; the ribbon draws its own text as a text view.
        super(context, attrs, defStyleAttr);
    }

    public RibbonView(Context context) {
        // Mask 6 makes both attrs and defStyleAttr take their defaults.
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public RibbonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }
}
