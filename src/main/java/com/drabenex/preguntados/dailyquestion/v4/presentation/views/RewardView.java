/*
 * Shows a reward as an icon and an amount under a Lottie scratch animation, and on a win also
 * plays a Lottie win animation and an animated rays image. The constructor inflates the layout,
 * fixes the view's size and hides the scratch layer when the is_revealed attribute is true or
 * absent. Child views are reached through Lazy delegates bound by id, each paired with a property
 * reference in the static array at the same index its getter reads. Callers fill in content with
 * init, then start either a plain scratch or the win sequence, whose listener hears when the
 * scratch animation ends and also receives the sound callbacks.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.dailyquestion.R;
import com.drabenex.preguntados.dailyquestion.v4.presentation.animations.AnimationFactory;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public class RewardView extends ConstraintLayout {
    /**
     * Holds five property references in a fixed order: icon 0, amount 1, scratch 2, win 3, rays 4;
     * each getter reads the entry at its own index, so reordering must keep both sides in step.
     */
    static final KProperty[] $$delegatedProperties;
    private final Lazy rewardIconDelegate = UIBindingsKt.bind(this, R.id.reward_icon);
    private final Lazy rewardAmountDelegate = UIBindingsKt.bind(this, R.id.reward_text);
    private final Lazy scratchAnimationDelegate = UIBindingsKt.bind(this, R.id.scratch_animation);
    private final Lazy winAnimationDelegate = UIBindingsKt.bind(this, R.id.win_animation);
    private final Lazy raysDelegate = UIBindingsKt.bind(this, R.id.rays_image);

    static {
        KProperty[] properties = new KProperty[5];
        PropertyReference1Impl rewardIcon = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RewardView.class), "rewardIcon", "getRewardIcon()Landroid/widget/ImageView;");
        Reflection.property1(rewardIcon);
        properties[0] = rewardIcon;
        PropertyReference1Impl rewardAmount = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RewardView.class), "rewardAmount", "getRewardAmount()Landroid/widget/TextView;");
        Reflection.property1(rewardAmount);
        properties[1] = rewardAmount;
        PropertyReference1Impl scratchAnimation = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RewardView.class), "scratchAnimation", "getScratchAnimation()Lcom/airbnb/lottie/LottieAnimationView;");
        Reflection.property1(scratchAnimation);
        properties[2] = scratchAnimation;
        PropertyReference1Impl winAnimation = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RewardView.class), "winAnimation", "getWinAnimation()Lcom/airbnb/lottie/LottieAnimationView;");
        Reflection.property1(winAnimation);
        properties[3] = winAnimation;
        PropertyReference1Impl rays = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RewardView.class), "rays", "getRays()Landroid/widget/ImageView;");
        Reflection.property1(rays);
        properties[4] = rays;
        $$delegatedProperties = properties;
    }

    public RewardView(Context context) {
        this(context, null, 0, 6, null);
    }

    public RewardView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    // Applies the default arguments whose bits are set in mask.
    public RewardView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 from the one-argument constructor turns into (context, null, 0),
        // while mask 4 keeps the given attributeSet and sets only defStyleAttr to 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public RewardView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Attaching to this view puts the layout's children inside it, which the id-bound
        // delegates need before any getter is called.
        LayoutInflater.from(context).inflate(R.layout.view_v4_pending_reward, this, true);
        // Width and height both come from the size_90dp dimension, so the view is square.
        setLayoutParams(new ConstraintLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.size_90dp), getResources().getDimensionPixelSize(R.dimen.size_90dp)));
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.RewardView);
        // Because the attribute defaults to true, a RewardView declared without is_revealed starts
        // with its scratch layer gone.
        if (isRevealed(obtainStyledAttributes)) {
            getScratchAnimation().setVisibility(View.GONE);
        }
        // Turning clipping off lets children such as the rays and win animation draw outside this
        // view's bounds.
        setClipToOutline(false);
        setClipChildren(false);
        // The typed array is recycled only after isRevealed has read it; reading it later would be
        // invalid.
        obtainStyledAttributes.recycle();
    }

    protected final ImageView getRays() {
        Lazy lazy = this.raysDelegate;
        KProperty kProperty = $$delegatedProperties[4];
        // The Lazy finds the child the first time it is used and keeps returning that same view
        // afterwards.
        return (ImageView) lazy.getValue();
    }

    private final TextView getRewardAmount() {
        Lazy lazy = this.rewardAmountDelegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (TextView) lazy.getValue();
    }

    private final ImageView getRewardIcon() {
        Lazy lazy = this.rewardIconDelegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (ImageView) lazy.getValue();
    }

    protected final LottieAnimationView getScratchAnimation() {
        Lazy lazy = this.scratchAnimationDelegate;
        KProperty kProperty = $$delegatedProperties[2];
        return (LottieAnimationView) lazy.getValue();
    }

    protected final LottieAnimationView getWinAnimation() {
        Lazy lazy = this.winAnimationDelegate;
        KProperty kProperty = $$delegatedProperties[3];
        return (LottieAnimationView) lazy.getValue();
    }

    private final boolean isRevealed(TypedArray typedArray) {
        return typedArray.getBoolean(R.styleable.RewardView_is_revealed, true);
    }

    @SuppressLint({"SetTextI18n"})
    public final void init(int iconResource, long amount) {
        getRewardIcon().setImageResource(iconResource);
        getRewardAmount().setText(String.valueOf(amount));
    }

    public final void startScratchAnimation() {
        // Clearing listeners here stops a listener left by an earlier playScratchAnimation from
        // firing when this plain scratch ends.
        getScratchAnimation().removeAllAnimatorListeners();
        getScratchAnimation().playAnimation();
    }

    public void startWinAnimation(RewardAnimationListener listener) {
        // The scratch, the win animation and the rays all start together in this call, with no
        // wait between them.
        playScratchAnimation(listener);
        // The win animation and rays become visible only here.
        getWinAnimation().setVisibility(View.VISIBLE);
        getWinAnimation().playAnimation();
        getRays().setVisibility(View.VISIBLE);
        getRays().startAnimation(AnimationFactory.INSTANCE.scaledRotationAnimation());
    }

    // The listener hears of the end of the scratch animation, not of the win animation.
    protected final void playScratchAnimation(final RewardAnimationListener listener) {
        // Removing earlier listeners first means repeated calls notify only the newest listener,
        // and only once.
        getScratchAnimation().removeAllAnimatorListeners();
        getScratchAnimation().addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A null listener is allowed; the scratch animation still plays and the end goes
                // unreported.
                if (listener != null) listener.onAnimationEnd();
            }
        });
        getScratchAnimation().playAnimation();
    }

    // The shake sound first, the scratch sound a moment later, as the free reward's tap plays them.
    protected final void playScratchSound(final RewardAnimationListener listener) {
        // With no listener neither sound is played.
        if (listener == null) return;
        listener.playShakeSound();
        // The scratch callback runs 300 ms later through the view's message queue, after the shake
        // sound has already been requested.
        postDelayed(listener::playScratchSound, 300);
    }
}
