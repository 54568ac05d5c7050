/*
 * Renders one daily-bonus card and switches it among three looks: blocked, ready to collect and
 * collected. showBonus routes a BonusViewModel through DailyBonusView.DefaultImpls, which calls
 * back into the day, reward-image, quantity and status methods here. The status methods share the
 * scaleAnimation field. showAsReadyToCollect creates and starts a looping pulse on the reward
 * image, while showAsBlocked and showAsCollected cancel it and drop the reference. As a
 * LifecycleObserver the card cancels the pulse on ON_STOP and starts it again on ON_START, which
 * does nothing once the reference is null.
 */
package com.drabenex.preguntados.daily.bonus.v1.presentation.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.daily.bonus.v1.presentation.BonusViewModel;
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;
import com.drabenex.preguntados.ui.extensions.ColorKt;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.reflect.KProperty;

public final class BonusView extends CardView implements DailyBonusView, LifecycleObserver {
    static final /* synthetic */ KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BonusView.class), "dayView", "getDayView()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BonusView.class), "rewardImageView", "getRewardImageView()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BonusView.class), "rewardQuantityView", "getRewardQuantityView()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BonusView.class), "greenThickImageView", "getGreenThickImageView()Landroid/widget/ImageView;"))};
    /**
     * Each delegate holds one view bound by id from the layout inflated in the constructor; the
     * getters below read these delegates only from the show methods, after construction.
     */
    private final Lazy dayView$delegate = UIBindingsKt.bind(this, R.id.day_view);
    private final Lazy rewardImageView$delegate = UIBindingsKt.bind(this, R.id.reward_image_view);
    private final Lazy rewardQuantityView$delegate = UIBindingsKt.bind(this, R.id.reward_quantity_view);
    private final Lazy greenThickImageView$delegate = UIBindingsKt.bind(this, R.id.green_thick_image_view);
    /**
     * The current pulse animator. It is null before the first ready state and after stopAnimation;
     * onPause cancels it but keeps it, so the ON_START handler can run it again.
     */
    private ObjectAnimator scaleAnimation;
    /**
     * Plays the button feedback sound before each click action runs.
     */
    private final SoundPlayer soundPlayer;

    public BonusView(Context context) {
        // Mask 6 sets both the 2 and 4 bits, so attributeSet falls back to null and defStyleAttr
        // to 0.
        this(context, null, 0, 6, null);
    }

    public BonusView(Context context, AttributeSet attributeSet) {
        // Mask 4 defaults only defStyleAttr, to 0; the given attributeSet is kept.
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Returns the TextView held by dayView$delegate; the other three getters read their own
     * delegate in the same way.
     */
    private final TextView getDayView() {
        Lazy delegate = this.dayView$delegate;
        KProperty property = $$delegatedProperties[0];
        return (TextView) delegate.getValue();
    }

    private final ImageView getRewardImageView() {
        Lazy delegate = this.rewardImageView$delegate;
        KProperty property = $$delegatedProperties[1];
        return (ImageView) delegate.getValue();
    }

    private final TextView getRewardQuantityView() {
        Lazy delegate = this.rewardQuantityView$delegate;
        KProperty property = $$delegatedProperties[2];
        return (TextView) delegate.getValue();
    }

    private final ImageView getGreenThickImageView() {
        Lazy delegate = this.greenThickImageView$delegate;
        KProperty property = $$delegatedProperties[3];
        return (ImageView) delegate.getValue();
    }

    /**
     * Saturation 0 maps every color to its gray level, which gives showAsBlocked its dimmed look.
     */
    private final ColorMatrixColorFilter createGrayscaleFilter() {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0f);
        return new ColorMatrixColorFilter(colorMatrix);
    }

    /**
     * Filters only the day label's background drawable; its text color is set separately by the
     * status methods.
     */
    private final void setDayBackgroundFilter(ColorMatrixColorFilter colorMatrixColorFilter) {
        Drawable dayBackground = getDayView().getBackground();
        Intrinsics.checkExpressionValueIsNotNull((Object) dayBackground, "dayView.background");
        dayBackground.setColorFilter(colorMatrixColorFilter);
    }

    public void showBonus(BonusViewModel bonusViewModel) {
        Intrinsics.checkParameterIsNotNull(bonusViewModel, "bonus");
        DailyBonusView.DefaultImpls.showBonus(this, bonusViewModel);
    }

    /**
     * Shows the tick, removes the reward image filter and calls onAnimationEnd at once, since no
     * animation runs here. The card and day backgrounds keep any filter set earlier. The pulse is
     * stopped and cleared, so a later ON_START does not revive it.
     */
    public void showAsCollected(Function0<kotlin.Unit> onAnimationEnd) {
        Intrinsics.checkParameterIsNotNull(onAnimationEnd, "onAnimationEnd");
        getGreenThickImageView().setVisibility(View.VISIBLE);
        getRewardImageView().setColorFilter(null);
        stopAnimation();
        onAnimationEnd.invoke();
    }

    /**
     * Removes every filter that showAsBlocked sets, on the reward image, the card background and
     * the day background, so a card coming from the blocked state shows full color.
     */
    public void showAsReadyToCollect() {
        getRewardImageView().setColorFilter(null);
        Drawable background = getBackground();
        Intrinsics.checkExpressionValueIsNotNull((Object) background, "background");
        background.setColorFilter(null);
        Drawable dayBackground = getDayView().getBackground();
        Intrinsics.checkExpressionValueIsNotNull((Object) dayBackground, "dayView.background");
        dayBackground.setColorFilter(null);
        getDayView().setTextColor(ColorKt.getColor(this, R.color.white));
        getRewardQuantityView().setTextColor(ColorKt.getColor(this, R.color.gray));
        getGreenThickImageView().setVisibility(View.GONE);
        startScaleAnimation();
    }

    /**
     * One grayscale filter instance is shared by the day background, the card background and the
     * reward image.
     */
    public void showAsBlocked() {
        ColorMatrixColorFilter createGrayscaleFilter = createGrayscaleFilter();
        setDayBackgroundFilter(createGrayscaleFilter);
        Drawable background = getBackground();
        Intrinsics.checkExpressionValueIsNotNull((Object) background, "background");
        background.setColorFilter(createGrayscaleFilter);
        getRewardImageView().setColorFilter(createGrayscaleFilter);
        getDayView().setTextColor(ColorKt.getColor(this, R.color.white));
        getRewardQuantityView().setTextColor(ColorKt.getColor(this, R.color.grayDark));
        getGreenThickImageView().setVisibility(View.GONE);
        // Cancels the pulse and nulls the animator, so the ON_START handler finds nothing to
        // start.
        stopAnimation();
    }

    public void showCoinsRewardImage() {
        getRewardImageView().setImageResource(R.drawable.ic_coin);
    }

    public void showGemsRewardImage() {
        getRewardImageView().setImageResource(R.drawable.ic_gem);
    }

    public void showLivesRewardImage() {
        getRewardImageView().setImageResource(R.drawable.ic_live);
    }

    /**
     * A quantity of 50 shows as "X 50"; the text is concatenated directly rather than taken from a
     * string resource.
     */
    @SuppressLint({"SetTextI18n"})
    public void showRewardQuantity(long quantity) {
        TextView rewardQuantityView = getRewardQuantityView();
        rewardQuantityView.setText("X " + quantity);
    }

    public void showDay(int day) {
        TextView dayView = getDayView();
        Resources resources = getResources();
        // The day number is passed as the format argument of the day_x string resource.
        dayView.setText(resources.getString(R.string.day_x, new Object[]{Integer.valueOf(day)}));
    }

    /**
     * Replaces any earlier listener on this card. Each click plays the feedback sound first and
     * then runs onClickAction.
     */
    public void setOnClickAction(final Function0<kotlin.Unit> onClickAction) {
        Intrinsics.checkParameterIsNotNull(onClickAction, "onClickAction");
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                soundPlayer.playButtonFeedback();
                onClickAction.invoke();
            }
        });
    }

    /**
     * Without a listener, later taps neither play the sound nor run an action.
     */
    public void clearOnClickAction() {
        setOnClickListener(null);
    }

    /**
     * Runs on the lifecycle's ON_START event. It restarts the stored pulse from its first value,
     * or does nothing when no pulse is set.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onResume() {
        startAnimation();
    }

    /**
     * Runs on ON_STOP. It cancels the pulse but keeps the animator for the next ON_START.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onPause() {
        cancelAnimation();
    }

    /**
     * Scales the reward image from 1.0 to 1.3 and back on both axes in each 600 ms cycle, so it is
     * 30 percent larger mid-cycle. Each repeat begins at the size the last one ended on.
     */
    private final ObjectAnimator createScaleAnimator() {
        ImageView rewardImageView = getRewardImageView();
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", new float[]{1.0f, 1.3f, 1.0f});
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", new float[]{1.0f, 1.3f, 1.0f});
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(rewardImageView, new PropertyValuesHolder[]{scaleX, scaleY});
        Intrinsics.checkExpressionValueIsNotNull((Object) animator, "it");
        animator.setDuration(600);
        Intrinsics.checkExpressionValueIsNotNull((Object) animator, "it");
        // RESTART starts each repeat from the first value. With INFINITE repeats, the pulse loops
        // until it is cancelled.
        animator.setRepeatMode(ValueAnimator.RESTART);
        Intrinsics.checkExpressionValueIsNotNull((Object) animator, "it");
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    /**
     * Cancelling first matters: replacing the field alone would leave the old infinite animator
     * still scaling the same image next to the new one.
     */
    private final void startScaleAnimation() {
        cancelAnimation();
        initScaleAnimation();
        startAnimation();
    }

    private final void initScaleAnimation() {
        this.scaleAnimation = createScaleAnimator();
    }

    private final void startAnimation() {
        ObjectAnimator objectAnimator = this.scaleAnimation;
        if (objectAnimator != null) {
            objectAnimator.start();
        }
    }

    /**
     * Unlike cancelAnimation, this also drops the animator, so lifecycle events cannot restart it.
     */
    private final void stopAnimation() {
        cancelAnimation();
        clearScaleAnimation();
    }

    private final void cancelAnimation() {
        ObjectAnimator objectAnimator = this.scaleAnimation;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

    private final void clearScaleAnimation() {
        this.scaleAnimation = null;
    }

    public BonusView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.soundPlayer = new SoundPlayer(null, 1, null);
        // Inflates view_daily_bonus with this card as the root, so the layout's views become
        // children of the card.
        View.inflate(context, R.layout.view_daily_bonus, this);
        Resources resources = getResources();
        Intrinsics.checkExpressionValueIsNotNull((Object) resources, "resources");
        // Converts 5 dp to pixels. On a display with density 2.0 this gives a 10
        // px corner radius.
        setRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, resources.getDisplayMetrics()));
        setCardBackgroundColor(ColorKt.getColor(this, R.color.white));
        setCardElevation(0.0f);
    }

    // Default-arguments constructor: the mask selects which arguments fall back to their defaults
    public /* synthetic */ BonusView(Context context, AttributeSet attributeSet, int i, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : i);
    }
}
