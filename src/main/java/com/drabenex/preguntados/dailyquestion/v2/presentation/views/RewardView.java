/*
 * Shows a pending reward as an icon and an amount prefixed with x, with a Lottie scratch animation
 * over it. The constructor inflates the layout into this view, reads the is_revealed attribute,
 * which defaults to true, and hides the animation when it is set. The child views come from Lazy
 * delegates made by UIBindingsKt.bind, computed on the first getter call. Callers set the content
 * with init and play the scratch with either startScratchAnimation overload.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.views;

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
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class RewardView extends ConstraintLayout {
    /**
     * Property references for the three delegated views, in the order icon, amount, animation;
     * each getter reads its own index.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RewardView.class), "rewardIcon", "getRewardIcon()Landroid/widget/ImageView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RewardView.class), "rewardAmount", "getRewardAmount()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RewardView.class), "animation", "getAnimation()Lcom/airbnb/lottie/LottieAnimationView;"))};
    private final Lazy rewardIcon$delegate = UIBindingsKt.bind(this, R.id.reward_icon);
    private final Lazy rewardAmount$delegate = UIBindingsKt.bind(this, R.id.reward_text);
    private final Lazy animation$delegate = UIBindingsKt.bind(this, R.id.scratch_animation);

    private final LottieAnimationView getScratchAnimation() {
        Lazy delegate = this.animation$delegate;
        KProperty property = delegatedProperties[2];
        return (LottieAnimationView)delegate.getValue();
    }

    private final TextView getRewardAmount() {
        Lazy delegate = this.rewardAmount$delegate;
        KProperty property = delegatedProperties[1];
        return (TextView)delegate.getValue();
    }

    private final ImageView getRewardIcon() {
        Lazy delegate = this.rewardIcon$delegate;
        KProperty property = delegatedProperties[0];
        return (ImageView)delegate.getValue();
    }

    private final boolean isRevealed(TypedArray typedArray) {
        // With no attrs or no such attribute this gives true, so a RewardView built in code starts
        // with the animation hidden.
        return typedArray.getBoolean(R.styleable.RewardView_is_revealed, true);
    }

    @SuppressLint({"SetTextI18n"})
    public final void init(int resourceId, long reward) {
        getRewardIcon().setImageResource(resourceId);
        // For reward 25 the text reads x25; the string is concatenated directly, hence the lint
        // suppression.
        getRewardAmount().setText("x" + reward);
    }

    public final void startScratchAnimation(Animator.AnimatorListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        // Listeners are added, not replaced, so repeated calls stack them until the no-argument
        // overload clears them.
        this.getScratchAnimation().addAnimatorListener(listener);
        this.getScratchAnimation().playAnimation();
    }

    public final void startScratchAnimation() {
        // Clearing first means listeners from earlier plays are not notified by this one.
        this.getScratchAnimation().removeAllAnimatorListeners();
        this.getScratchAnimation().playAnimation();
    }

    public RewardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // With attachToRoot true the layout's children are added to this view before the scratch
        // animation is read below.
        LayoutInflater.from(context).inflate(R.layout.view_v2_pending_reward, this, true);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RewardView);
        Intrinsics.checkExpressionValueIsNotNull(attributes, "attributes");
        if (this.isRevealed(attributes)) {
            // GONE, so a revealed reward shows no scratch overlay.
            this.getScratchAnimation().setVisibility(View.GONE);
        }

        // The TypedArray goes back to the system here and must not be read afterwards.
        attributes.recycle();
    }

    // Default-arguments constructor: bit 2 defaults attrs, bit 4 defaults defStyleAttr.
    public RewardView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? (AttributeSet)null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public RewardView(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr 0.
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }

    public RewardView(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs and defaults only defStyleAttr to 0.
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }
}
