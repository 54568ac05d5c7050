/*
 * Renders one daily-bonus reward tile that inflates its own layout and changes its look when the
 * DailyBonusView contract calls it. A looping pulse animator is kept in one field that the ready,
 * blocked, collected and lifecycle paths all share. Ready creates and starts the pulse, and pause
 * and resume stop and restart it. Blocked or collected cancel the pulse and drop it, so a later
 * resume cannot bring it back. Collecting plays the Lottie reward animation, then fades in the
 * quantity text, then runs the caller's callback.
 */
package com.drabenex.preguntados.daily.bonus.v1.presentation.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.drabenex.preguntados.animations.lottie.LottieAnimation;
import com.drabenex.preguntados.animations.lottie.LottieAnimations;
import com.drabenex.preguntados.daily.bonus.v1.presentation.BonusViewModel;
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;
import com.drabenex.preguntados.ui.extensions.ColorKt;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.facebook.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The annotated onPause and onResume methods run only if some lifecycle owner adds this view as an
 * observer; otherwise only the state methods control the pulse.
 */
public final class FinalBonusView extends ConstraintLayout implements DailyBonusView, LifecycleObserver {

    // Default-arguments constructor: bit 2 defaults attrs to null, bit 4 defaults defStyleAttr to 0
    public FinalBonusView(Context context, AttributeSet attrs, int defStyleAttr, int i, DefaultConstructorMarker marker) {
        this(context, (i & 2) != 0 ? null : attrs, (i & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Sets alpha to 0 first so a repeated call starts again from invisible instead of jumping,
     * then fades to opaque over 400 ms and calls the callback from onAnimationEnd.
     */
    private final void fadeInRewardQuantity(final Function0<Unit> onAnimationEnd) {
        getRewardQuantityView().setAlpha(0.0f);
        getRewardQuantityView().animate()
                .alpha(1.0f)
                .setDuration(400)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Android also calls onAnimationEnd after a cancel, so the callback still
                        // runs if the fade is cut short.
                        onAnimationEnd.invoke();
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {
                        // Visibility changes only when the fade starts, and alpha is already 0, so
                        // the text appears gradually rather than all at once.
                        getRewardQuantityView().setVisibility(View.VISIBLE);

                    }
                }).start();
    }

    /**
     * Saturation 0 turns every pixel into its gray luminance and leaves alpha as it is.
     */
    private final ColorMatrixColorFilter createGrayscaleFilter() {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0f);
        return new ColorMatrixColorFilter(colorMatrix);
    }

    /**
     * Each 700 ms cycle goes from 0.96 up to 1.02 on X and 1.03 on Y, then back to 0.96, so
     * RESTART loops without a jump and the peak is stretched slightly more vertically; it repeats
     * until cancelled.
     */
    private final ObjectAnimator createScaleAnimation() {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(getAnimationView(),
                PropertyValuesHolder.ofFloat("scaleX", 0.96f, 1.02f, 0.96f),
                PropertyValuesHolder.ofFloat("scaleY", 0.96f, 1.03f, 0.96f));
        animator.setDuration(700);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        return animator;
    }

    /**
     * Each getter reads its Lazy field, so the value is computed on the first call and reused
     * after that.
     */
    private final LottieAnimationView getAnimationView() {
        return (LottieAnimationView) animationView$delegate.getValue();
    }

    private final ImageView getRewardImageContent() {
        return (ImageView) rewardImageContent$delegate.getValue();
    }

    private final TextView getRewardQuantityView() {
        return (TextView) rewardQuantityView$delegate.getValue();
    }

    private final SoundPlayer getSoundPlayer() {
        return (SoundPlayer) soundPlayer$delegate.getValue();
    }

    private final TextView getTitle() {
        return (TextView) title$delegate.getValue();
    }

    /**
     * Overwrites any existing animator without cancelling it, so callers must cancel first.
     */
    private final void initScaleAnimation() {
        scaleAnimation = createScaleAnimation();
    }

    private final void cancelScaleAnimation() {
        ObjectAnimator objectAnimator = scaleAnimation;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

    /**
     * Stops the pulse while the host is paused; when no animator is held, this does nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        cancelScaleAnimation();
    }

    /**
     * Restarts the pulse only if an animator is still held, so blocked or collected tiles stay
     * still after a resume.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        startScaleAnimation();
    }

    /**
     * Dropping the reference is what keeps a later onResume from restarting the pulse.
     */
    private final void releaseScaleAnimation() {
        scaleAnimation = null;
    }

    private final void startScaleAnimation() {
        ObjectAnimator objectAnimator = scaleAnimation;
        if (objectAnimator != null) {
            objectAnimator.start();
        }
    }

    @Override
    public void clearOnClickAction() {
        setOnClickListener(null);
    }

    @Override
    public void setOnClickAction(final Function0<Unit> onClickAction) {
        // Each call replaces the previous listener; the button sound plays before the action runs.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FinalBonusView.this.getSoundPlayer().playButtonFeedback();
                onClickAction.invoke();
            }
        });
    }

    @Override
    public void showAsBlocked() {
        // One filter instance turns both the reward image and the animation gray, while the title
        // is set to white.
        ColorMatrixColorFilter createGrayscaleFilter = createGrayscaleFilter();
        TextView title = getTitle();
        title.setTextColor(ColorKt.getColor(this, com.drabenex.preguntados.R.color.white));
        getRewardImageContent().setColorFilter(createGrayscaleFilter);
        getAnimationView().setColorFilter(createGrayscaleFilter);
        // Cancel stops the pulse now, and release keeps a later resume from restarting it.
        cancelScaleAnimation();
        releaseScaleAnimation();
    }

    @Override
    public void showAsCollected(final Function0<Unit> onAnimationEnd) {
        // The pulse is stopped and released first so its scaling does not run during the reward
        // animation.
        cancelScaleAnimation();
        releaseScaleAnimation();
        getAnimationView().addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The quantity fade starts only after the Lottie playback finishes, which puts the
                // caller's callback last in the chain.
                fadeInRewardQuantity(onAnimationEnd);
            }

            @Override
            public void onAnimationStart(Animator animator) {
                // The sound starts together with the Lottie playback, not when showAsCollected is
                // called.
                getSoundPlayer().playTradeOvation();
            }
        });
        // Playback begins only after the listener is attached, so the start callback cannot be
        // missed.
        getAnimationView().playAnimation();
    }

    @Override
    public void showAsReadyToCollect() {
        // Cancelling first stops any earlier animator before the field is overwritten; otherwise
        // it would keep running with no reference left to stop it.
        cancelScaleAnimation();
        initScaleAnimation();
        startScaleAnimation();
    }

    @Override
    public void showBonus(BonusViewModel bonusViewModel) {
        // Hands off to the interface's default implementation, passing this view as the receiver.
        DailyBonusView.DefaultImpls.showBonus(this, bonusViewModel);
    }

    @Override
    public void showCoinsRewardImage() {
        // If either the animation or its composition is null, the view keeps whatever composition
        // it already had.
        LottieAnimation dailyBonusCoinsFinalReward = LottieAnimations.Companion.getDailyBonusCoinsFinalReward();
        if (dailyBonusCoinsFinalReward != null) {
            LottieComposition composition = dailyBonusCoinsFinalReward.getComposition();
            if (composition != null) {
                getAnimationView().setComposition(composition);
            }
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void showDay(int day) {
        TextView title = getTitle();
        // Joins two resource strings: for day 7 it gives day_x formatted with 7, then " - ", then
        // mystery_reward.
        title.setText(getResources().getString(com.drabenex.preguntados.R.string.day_x, Integer.valueOf(day)) + " - " + getResources().getString(com.drabenex.preguntados.R.string.mystery_reward));
    }

    @Override
    public void showGemsRewardImage() {
        // Same null handling as the coins image, using the gems animation.
        LottieAnimation dailyBonusGemsFinalReward = LottieAnimations.Companion.getDailyBonusGemsFinalReward();
        if (dailyBonusGemsFinalReward != null) {
            LottieComposition composition = dailyBonusGemsFinalReward.getComposition();
            if (composition != null) {
                getAnimationView().setComposition(composition);
            }
        }
    }

    @Override
    public void showLivesRewardImage() {
        // Same null handling as the coins image, using the lives animation.
        LottieAnimation dailyBonusLifesFinalReward = LottieAnimations.Companion.getDailyBonusLifesFinalReward();
        if (dailyBonusLifesFinalReward != null) {
            LottieComposition composition = dailyBonusLifesFinalReward.getComposition();
            if (composition != null) {
                getAnimationView().setComposition(composition);
            }
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void showRewardQuantity(long quantity) {
        TextView rewardQuantityView = getRewardQuantityView();
        // Puts X before the raw number, so 250 becomes X250, with no locale grouping.
        rewardQuantityView.setText("X" + quantity);
    }

    public FinalBonusView(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public FinalBonusView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attrs and only sets defStyleAttr to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public FinalBonusView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The layout is inflated into this view itself; the Lazy fields are created before this
        // line runs but produce their values only on first access.
        inflate(context, com.drabenex.preguntados.R.layout.view_final_bonus, this);
        // Lets children draw past this view's bounds, for example when the pulse scales the
        // animation above 1.
        setClipChildren(false);
    }

    private final Lazy title$delegate = UIBindingsKt.bind(this, R.id.title);
    private final Lazy animationView$delegate = UIBindingsKt.bind(this, com.drabenex.preguntados.R.id.animation_view);
    private final Lazy rewardImageContent$delegate = UIBindingsKt.bind(this, com.drabenex.preguntados.R.id.reward_image_content);
    private final Lazy rewardQuantityView$delegate = UIBindingsKt.bind(this, com.drabenex.preguntados.R.id.reward_quantity);
    /**
     * The sound player is built once per view, on the first click or collect, through the shared
     * provider.
     */
    private final Lazy soundPlayer$delegate = LazyKt.lazy(SoundPlayerProvider.INSTANCE);
    /**
     * Null until showAsReadyToCollect, and null again after blocked or collected; every start and
     * cancel path checks for null.
     */
    private ObjectAnimator scaleAnimation;
}
