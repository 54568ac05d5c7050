/*
 * Inflates the pending-reward layout into itself to show a reward icon, an amount and a Lottie
 * scratch animation. Child views are looked up lazily through the bind helper. A styled attribute
 * decides at construction whether the animation is hidden. Callers then set the icon and amount
 * with init and play the animation, with or without a listener.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.views;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.dailyquestion.R;

import kotlin.Lazy;

public final class RewardView extends ConstraintLayout {
    /**
     * Each Lazy resolves on first getValue, which happens only after the constructor has inflated
     * the child views.
     */
    private final Lazy rewardIcon = UIBindingsKt.bind(this, R.id.reward_icon);
    private final Lazy rewardAmount = UIBindingsKt.bind(this, R.id.reward_text);
    private final Lazy animation = UIBindingsKt.bind(this, R.id.scratch_animation);

    
    public RewardView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_v3_pending_reward, this, true);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.RewardView);
        if (isRevealed(obtainStyledAttributes)) {
            // GONE, so the hidden animation takes no space in the layout.
            getScratchAnimation().setVisibility(View.GONE);
        }
        obtainStyledAttributes.recycle();
    }

    private final boolean isRevealed(TypedArray typedArray) {
        // Defaults to true when the attribute is absent, including when attributeSet is null, so
        // by default the animation starts GONE.
        return typedArray.getBoolean(R.styleable.RewardView_is_revealed, true);
    }

    
    public RewardView(Context context) {
        this(context, null, 0);
    }

    
    public RewardView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private final ImageView getRewardIcon() {
        return (ImageView) this.rewardIcon.getValue();
    }

    private final TextView getRewardAmount() {
        return (TextView) this.rewardAmount.getValue();
    }

    private final LottieAnimationView getScratchAnimation() {
        return (LottieAnimationView) this.animation.getValue();
    }

    @SuppressLint({"SetTextI18n"})
    public final void init(int drawable, long amount) {
        getRewardIcon().setImageResource(drawable);
        // The amount shows as plain decimal digits, so 250 becomes "250" with no formatting or
        // unit.
        getRewardAmount().setText(String.valueOf(amount));
    }

    
    public final void startScratchAnimation(Animator.AnimatorListener animatorListener) {
        // Listeners accumulate, so one added here also fires on later plays until the no-argument
        // overload removes them all.
        getScratchAnimation().addAnimatorListener(animatorListener);
        getScratchAnimation().playAnimation();
    }

    public final void startScratchAnimation() {
        getScratchAnimation().removeAllAnimatorListeners();
        getScratchAnimation().playAnimation();
    }
}
