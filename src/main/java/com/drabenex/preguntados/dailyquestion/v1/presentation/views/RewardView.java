/*
 * Shows a pending reward as an icon, an amount text and a Lottie scratch animation inflated from
 * view_v1_pending_reward into this layout. The constructors inflate the layout, then read the
 * is_revealed styled attribute, which defaults to true, and hide the animation when it is set.
 * Child views are found lazily through UIBindingsKt.bind and cached by their Lazy holders. Callers
 * fill the content with init and then play the scratch with one of the startScratchAnimation
 * overloads, with or without a listener for animation events.
 */
package com.drabenex.preguntados.dailyquestion.v1.presentation.views;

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

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.reflect.KProperty;

public final class RewardView extends ConstraintLayout {
    // Property references of the lazily bound child views.
    static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RewardView.class), "rewardIcon", "getRewardIcon()Landroid/widget/ImageView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RewardView.class), "rewardAmount", "getRewardAmount()Landroid/widget/TextView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RewardView.class), "animation", "getAnimation()Lcom/airbnb/lottie/LottieAnimationView;"))};
    /**
     * Each Lazy resolves its id on first getValue and returns the same view afterwards.
     */
    private final Lazy rewardIconView = UIBindingsKt.bind(this, R.id.reward_icon);
    private final Lazy rewardAmountView = UIBindingsKt.bind(this, R.id.reward_text);
    private final Lazy animationView = UIBindingsKt.bind(this, R.id.scratch_animation);

    public RewardView(Context context) {
        // Mask 6 sets bits 2 and 4, so both the attribute set and the style attribute fall back to
        // null and 0.
        this(context, null, 0, 6, null);
    }

    public RewardView(Context context, AttributeSet attributeSet) {
        // Mask 4 sets only bit 4, so the given attribute set is kept and the style attribute falls
        // back to 0.
        this(context, attributeSet, 0, 4, null);
    }

    private final ImageView getRewardIcon() {
        Lazy binding = this.rewardIconView;
        KProperty property = $$delegatedProperties[0];
        return (ImageView) binding.getValue();
    }

    private final TextView getRewardAmount() {
        Lazy binding = this.rewardAmountView;
        KProperty property = $$delegatedProperties[1];
        return (TextView) binding.getValue();
    }

    private final LottieAnimationView getAnimationView() {
        Lazy binding = this.animationView;
        KProperty property = $$delegatedProperties[2];
        return (LottieAnimationView) binding.getValue();
    }

    /**
     * Every other constructor ends here, so inflation and the reveal check run once for each
     * instance.
     */
    public RewardView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Inflation must come first because the reveal check below reads the animation view.
        LayoutInflater.from(context).inflate(R.layout.view_v1_pending_reward, this, true);
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.RewardView);
        Intrinsics.checkExpressionValueIsNotNull(attributes, "attributes");
        // An unset attribute counts as revealed, so a view without is_revealed in its XML starts
        // with the animation hidden.
        if (readIsRevealed(attributes)) {
            getAnimationView().setVisibility(View.GONE);
        }
        // TypedArray instances must be recycled after use; no attribute is read past this point.
        attributes.recycle();
    }

    // Falls back to the default attribute set and style for the arguments flagged in the mask.
    public RewardView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        // With mask 2 the attribute set becomes null, and with mask 4 the style becomes 0; for
        // example, mask 6 gives (context, null, 0).
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final boolean readIsRevealed(TypedArray typedArray) {
        return typedArray.getBoolean(R.styleable.RewardView_is_revealed, true);
    }

    @SuppressLint({"SetTextI18n"})
    public final void init(int iconResource, long amount) {
        getRewardIcon().setImageResource(iconResource);
        // Amount 3 shows "x3"; the text is built by string concatenation rather than a localized
        // resource.
        getRewardAmount().setText("x" + amount);
    }

    public final void startScratchAnimation(Animator.AnimatorListener animatorListener) {
        Intrinsics.checkParameterIsNotNull(animatorListener, "listener");
        // The listener stays attached until the no-argument overload runs, so each call here adds
        // one more listener.
        getAnimationView().addAnimatorListener(animatorListener);
        getAnimationView().playAnimation();
    }

    public final void startScratchAnimation() {
        // Dropping every listener first means no earlier callback fires for this playback.
        getAnimationView().removeAllAnimatorListeners();
        getAnimationView().playAnimation();
    }
}
