/*
 * Builds a 90dp premium reward tile the same way as the free tile, but with a longer win sequence.
 * A click plays a shine animator that also starts the win animation. startWinAnimation stores a
 * listener and runs a delayed shake. When a view animation on this tile starts and ends, the
 * overridden callbacks play the scratch sound, then the scratch animation and rotating rays, each
 * receiving the stored listener.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.views;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.dailyquestion.R;
import com.drabenex.preguntados.dailyquestion.v4.presentation.animations.AnimationFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
public final class PremiumRewardView extends RewardView {
    /**
     * Null until startWinAnimation runs; both animation callbacks pass it on.
     */
    private RewardAnimationListener listener;

    public PremiumRewardView(Context context) {
        // Mask 6 makes attrs null and defStyleAttr 0.
        this(context, null, 0, 6, null);
    }

    public PremiumRewardView(Context context, AttributeSet attrs) {
        // Mask 4 defaults only defStyleAttr, to 0.
        this(context, attrs, 0, 4, null);
    }

    public PremiumRewardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Intrinsics.checkParameterIsNotNull(context, "context");

        LayoutInflater.from(context).inflate(R.layout.view_daily_question_v4_premium_pending_reward, this, true);
        setLayoutParams(new ConstraintLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.size_90dp),
            getResources().getDimensionPixelSize(R.dimen.size_90dp)));

        // Uses the premium styleable, so this tile has its own revealed flag, separate from the
        // free tile's.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.PremiumRewardView);

        if (isRevealed(attributes)) {
            getScratchAnimation().setVisibility(View.GONE);
        }

        setClipToOutline(false);
        setClipChildren(false);
        attributes.recycle();
    }

    // Bits of the mask select which arguments fall back to their defaults.
    public PremiumRewardView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private boolean isRevealed(TypedArray attributes) {
        // Defaults to revealed, which hides the scratch layer.
        return attributes.getBoolean(R.styleable.PremiumRewardView_dq_premium_is_revealed, true);
    }

    private final void playShineAnimation() {
        // A fresh animator is loaded on every call, so repeated clicks each start their own shine.
        Animator animator = AnimatorInflater.loadAnimator(getContext(), R.animator.dq_premium_shine_animator);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // The win animation starts as the shine begins, so both run together.
                getWinAnimation().playAnimation();
            }
        });

        // The shine animates the win animation view, not the tile itself.
        animator.setTarget(getWinAnimation());
        animator.start();
    }

    @Override protected void onAnimationEnd() {
        // super runs first, so the view's own end handling finishes before the scratch and rays
        // start.
        super.onAnimationEnd();

        // Receives the listener saved by startWinAnimation.
        playScratchAnimation(listener);

        // Rays stay hidden until the tile's animation ends; then they are shown and spin with
        // scaling.
        getRays().setVisibility(View.VISIBLE);
        getRays().startAnimation(AnimationFactory.INSTANCE.scaledRotationAnimation());
    }

    @Override protected void onAnimationStart() {
        super.onAnimationStart();

        // The sound begins when the animation actually starts, after the 200 ms offset, not when
        // startWinAnimation is called.
        playScratchSound(listener);
    }

    @Override public void setOnClickListener(View.OnClickListener onClickListener) {
        super.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Shine first, then the caller's listener if one was given.
                PremiumRewardView.this.playShineAnimation();

                if (onClickListener != null) onClickListener.onClick(view);
            }
        });
    }

    @Override
    public void startWinAnimation(RewardAnimationListener listener) {
        // Must be stored before the shake starts, because the start and end callbacks read it.
        this.listener = listener;

        Animation shakeAnimation = AnimationFactory.INSTANCE.createShakeAnimation();
        // Delays the shake by 200 ms.
        shakeAnimation.setStartOffset(200);
        startAnimation(shakeAnimation);
    }
}
