/*
 * Shows one pending reward as an icon with an "x<amount>" label, with a Lottie scratch animation
 * that can be played and then hidden. The constructor inflates view_pending_reward into this
 * layout and reads the is_revealed style attribute. If that attribute is true or missing, the
 * animation starts hidden. Children are reached through lazy bindings, so the layout must be
 * inflated before any getter runs. Callers fill the content with init, then use
 * startScratchAnimation and reveal.
 */
package com.drabenex.preguntados.dailyquestion.v1.presentation.welcome.views;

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

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.reflect.KProperty;

public final class RewardView extends ConstraintLayout {
    /**
     * Property descriptors for the three bound views; the getters read them at indexes 0, 1 and 2,
     * in the same order as the fields below.
     */
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RewardView.class), "rewardIcon", "getRewardIcon()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RewardView.class), "rewardAmount", "getRewardAmount()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RewardView.class), "animation", "getAnimation()Lcom/airbnb/lottie/LottieAnimationView;"))};
    /**
     * Each binding is a Lazy keyed by a child id of the inflated layout and read through getValue
     * in the matching getter.
     */
    private final Lazy rewardIconView = UIBindingsKt.bind(this, R.id.reward_icon);
    private final Lazy rewardAmountView = UIBindingsKt.bind(this, R.id.reward_text);
    private final Lazy animationView = UIBindingsKt.bind(this, R.id.scratch_animation);

    public RewardView(Context context) {
        // Mask 6 has bits 2 and 4 set, so the attribute set becomes null and defStyleAttr becomes
        // 0.
        this(context, null, 0, 6, null);
    }

    public RewardView(Context context, AttributeSet attributeSet) {
        // Mask 4 defaults only defStyleAttr to 0 and keeps the given attribute set.
        this(context, attributeSet, 0, 4, null);
    }

    // Fills in the defaults for the arguments whose bits are set in the mask
    public RewardView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public RewardView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Attaching to this (third argument true) makes the children exist before the animation
        // binding is read a few lines below.
        LayoutInflater.from(context).inflate(R.layout.view_pending_reward, this, true);
        // With a null attribute set, every RewardView attribute takes its default, so a view built
        // in code starts revealed.
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.RewardView);
        Intrinsics.checkExpressionValueIsNotNull(attributes, "attributes");
        // A view that starts revealed never shows the scratch animation unless
        // something else makes it visible.
        if (isRevealed(attributes)) getAnimationView().setVisibility(View.GONE);
        // The TypedArray is read completely before it is recycled, because it must not be touched
        // afterwards.
        attributes.recycle();
    }

    private final boolean isRevealed(TypedArray typedArray) {
        // Defaults to true, so the scratch animation is hidden unless XML sets is_revealed to
        // false.
        return typedArray.getBoolean(R.styleable.RewardView_is_revealed, true);
    }

    @SuppressLint({"SetTextI18n"})
    public final void init(int iconResId, long amount) {
        getRewardIcon().setImageResource(iconResId);
        getRewardAmount().setText("x" + amount);
    }

    /**
     * Visibility is not changed here, so on a view that was built revealed the animation plays
     * while it stays GONE.
     */
    public final void startScratchAnimation() {
        getAnimationView().playAnimation();
    }

    /**
     * Hides the scratch animation; nothing in this class makes it visible again.
     */
    public final void reveal() {
        getAnimationView().setVisibility(View.GONE);
    }

    private final ImageView getRewardIcon() {
        Lazy delegate = this.rewardIconView;
        KProperty property = delegatedProperties[0];
        return (ImageView) delegate.getValue();
    }

    private final TextView getRewardAmount() {
        Lazy delegate = this.rewardAmountView;
        KProperty property = delegatedProperties[1];
        return (TextView) delegate.getValue();
    }

    private final LottieAnimationView getAnimationView() {
        Lazy delegate = this.animationView;
        KProperty property = delegatedProperties[2];
        return (LottieAnimationView) delegate.getValue();
    }
}
