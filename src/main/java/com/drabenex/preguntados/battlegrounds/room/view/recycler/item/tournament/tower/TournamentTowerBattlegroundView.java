/*
 * Shows one tournament card with its prize, an entry price or a resume/free label, an image and a
 * countdown to the tournament's end time. The window's visibility drives the whole lifecycle.
 * Becoming visible starts two swinging lights, a looping background animation and the countdown,
 * and any other visibility stops all three. When the countdown finishes, the card is turned grey
 * and made unclickable, its lights are hidden and its animations are stopped. setEndTime has to be
 * called before the window becomes visible, because startCountdown reads endTime straight away.
 */
package com.drabenex.preguntados.battlegrounds.room.view.recycler.item.tournament.tower;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c.a.h;
import com.drabenex.animation.AnimationView;
import com.drabenex.preguntados.animations.assets.AnimationAssets;
import com.drabenex.preguntados.battlegrounds.common.timer.CountdownListener;
import com.drabenex.preguntados.battlegrounds.common.timer.CountdownTimer;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.utils.TimeFormatter;
import com.drabenex.preguntados.utils.time.Clock;
import com.drabenex.preguntados.utils.time.DeviceClock;
import com.drabenex.tools.widget.CustomFontTextView;

import java.util.Calendar;

public class TournamentTowerBattlegroundView extends ConstraintLayout {

    /**
     * One day in milliseconds (24 × 60 × 60 × 1000). The countdown shows a day count above this
     * value and a formatted clock time at or below it.
     */
    public static final int MILLIS_IN_DAY = 86400000;
    private TextView prizeText;
    private TextView priceText;
    ImageView battlegroundImage;
    CustomFontTextView countdownText;
    ImageView coinImage;
    View leftLight;
    View rightLight;
    private RelativeLayout animationContainer;
    private TextView noPriceText;
    private View playPriceContainer;
    /**
     * Read only when the countdown starts, so changing it takes effect on the next visible
     * transition.
     */
    private Calendar endTime;
    private CountdownTimer timer;
    private Clock clock;
    private h<AnimatorSet> animatorSubscription;
    private h<AnimationView> lottieSubscription;

    public TournamentTowerBattlegroundView(Context context) {
        super(context);
        initViews(context);
    }

    public TournamentTowerBattlegroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TournamentTowerBattlegroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);

    }

    /**
     * Inflating with attachToRoot true makes this view the parent, so the lookups below search its
     * own children. Clipping is turned off so children can draw outside their bounds.
     */
    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_battleground_item_tournament_001, this, true);
        prizeText = (TextView) view.findViewById(R.id.tournament_prize);
        priceText = (TextView) view.findViewById(R.id.tournament_price);
        battlegroundImage = (ImageView) view.findViewById(R.id.battleground_image);
        countdownText = (CustomFontTextView) view.findViewById(R.id.tournament_countdown);
        coinImage = (ImageView) view.findViewById(R.id.tournament_coin);
        leftLight = view.findViewById(R.id.left_light);
        rightLight = view.findViewById(R.id.right_light);

        animationContainer = (RelativeLayout) view.findViewById(R.id.animation_container);
        noPriceText = (TextView) view.findViewById(R.id.no_price_text_view);
        playPriceContainer = view.findViewById(R.id.play_price_container);

        setClipChildren(false);
        timer = new CountdownTimer();
        clock = new DeviceClock(context);
        // Both start empty until their animations are created
        lottieSubscription = h.a();
        animatorSubscription = h.a();
    }

    public void setPrize(int prize) {
        prizeText.setText(String.valueOf(prize));
    }

    /**
     * Hides the text label and shows the price container. showResumeButton and showFreeButton do
     * the reverse, so whichever of these is called last decides what is shown.
     */
    public void showPrice(int price){
        noPriceText.setVisibility(GONE);
        playPriceContainer.setVisibility(VISIBLE);
        priceText.setText(String.valueOf(price));
    }


    public void setBattlegroundImage(Drawable image) {
        battlegroundImage.setImageDrawable(image);
    }

    public void setEndTime(Calendar endTime) {
        this.endTime = endTime;
    }

    public void setTournamentClickListener(OnClickListener onClickListener) {
        battlegroundImage.setOnClickListener(onClickListener);
    }

    /**
     * Skipped in edit mode so a layout preview starts no timer or animation. Each return to
     * VISIBLE starts everything again.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (!isInEditMode()) {
            if (visibility == View.VISIBLE) {
                // Posted so the lights are already measured when their pivots are set
                post(this::startAnimations);
                startBackgroundAnimation();
                startCountdown();
            } else {
                stopCountdown();
                cancelLightAnimations();
                stopBackgroundAnimation();
            }
        }
    }

    final void startAnimations() {
        pivotLights();
        startLightAnimations();
    }

    private void startLightAnimations() {
        // The two lights swing in opposite directions between -5 and +5 degrees.
        ObjectAnimator rightRotation = createRotation(leftLight, 5, -5);
        ObjectAnimator leftRotation = createRotation(rightLight, -5, 5);

        AnimatorSet animatorSet = new AnimatorSet();
        // Stored in animatorSubscription, which cancelLightAnimations and onTimerFinished later
        // use to cancel it.
        animatorSubscription = h.a(animatorSet);
        // Each child repeats forever in reverse, so each light sweeps one way per second and then
        // back.
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        animatorSet.playTogether(rightRotation, leftRotation);
        animatorSet.start();
    }

    final void cancelLightAnimations() {
        animatorSubscription.a(AnimatorSet::cancel);
    }

    /**
     * If building or starting the animation throws anything, the container is hidden and the card
     * simply shows no background.
     */
    private void startBackgroundAnimation() {
        try {
            animationContainer.setVisibility(VISIBLE);
            AnimationView animatedView = new AnimationView(getContext(), AnimationAssets.TOURNAMENT_TOWER_BACKGROUND.getAnimation());
            lottieSubscription = h.a(animatedView);
            animatedView.setAutoScale(true);
            animatedView.setOneShot(false);
            // Clears the view left by an earlier visible transition so animations do not pile up.
            animationContainer.removeAllViews();
            animationContainer.addView(animatedView);
            animatedView.start();
        } catch (Throwable t) {
            animationContainer.setVisibility(GONE);
        }
    }

    final void stopBackgroundAnimation(){
        lottieSubscription.a(AnimationView::stop);
        animationContainer.setVisibility(GONE);
    }

    private void startCountdown() {
        // The remaining time is computed once here; each tick's millis value is then formatted
        // below.
        timer.start(getMillisUntil(endTime), 500, new CountdownListener() {

            @Override
            public void onTimerTick(long millis) {
                String timeToEnd;
                String contentDescription;
                // For example, 129,600,000 ms (1.5 days) goes this way and daysFrom gives 2.
                // Exactly 86,400,000 ms takes the else branch and is shown as a clock time.
                if (millis > MILLIS_IN_DAY) {
                    int days = daysFrom(millis);
                    contentDescription = getContext().getResources().getQuantityString(R.plurals.days, days, days);
                    timeToEnd = contentDescription;
                } else {
                    timeToEnd = TimeFormatter.formatTime(millis);
                    contentDescription = TimeFormatter.getTimeContentDescription(getContext(), millis, false);
                }
                countdownText.setText(timeToEnd);
                countdownText.setContentDescription(contentDescription);
            }

            @Override
            public void onTimerFinished() {
                countdownText.setText(getResources().getString(R.string.trading_shop_closed).toUpperCase());
                countdownText.setFont(getContext(), getResources().getString(R.string.SecondaryFont));
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                coinImage.setColorFilter(filter);
                battlegroundImage.setColorFilter(filter);
                battlegroundImage.setOnClickListener(null);
                leftLight.setVisibility(GONE);
                rightLight.setVisibility(GONE);
                cancelLightAnimations();
                stopBackgroundAnimation();
            }
        });
    }

    /**
     * Returns 0 once the clock time is past the end, so the timer is never given a negative
     * duration. "Now" comes from the injected clock rather than from Calendar's own time.
     */
    private long getMillisUntil(Calendar expirationTime) {
        Calendar now = Calendar.getInstance();
        now.setTime(clock.now());
        return now.after(expirationTime) ? 0L : expirationTime.getTimeInMillis() - now.getTimeInMillis();
    }

    private void stopCountdown() {
        timer.stop();
    }

    private ObjectAnimator createRotation(View view, int from, int to) {
        ObjectAnimator lightRotation = ObjectAnimator.ofFloat(view, "rotation", from, to);
        lightRotation.setRepeatCount(ValueAnimator.INFINITE);
        lightRotation.setRepeatMode(ValueAnimator.REVERSE);
        return lightRotation;
    }

    private void pivotLights() {
        setBottomCenterPivot(leftLight);
        setBottomCenterPivot(rightLight);
    }

    /**
     * A pivot at bottom centre makes the light swing from its base. It depends on the measured
     * size, which is why startAnimations is posted.
     */
    private void setBottomCenterPivot(View view) {
        view.setPivotX(view.getMeasuredWidth() / 2);
        view.setPivotY(view.getMeasuredHeight());
    }

    /**
     * Rounds up, using double division to avoid integer truncation. For example, 86,400,001 ms
     * gives ceil(1.0000000116) = 2 days.
     */
    private int daysFrom(long millis) {
        return (int) Math.ceil(millis / (double) MILLIS_IN_DAY);
    }

    /**
     * Replaces the price with a label; showFreeButton does the same with a different text.
     */
    public void showResumeButton() {
        noPriceText.setVisibility(VISIBLE);
        playPriceContainer.setVisibility(GONE);
        noPriceText.setText(getResources().getString(R.string.tournament_resume));
    }

    public void showFreeButton() {
        noPriceText.setVisibility(VISIBLE);
        playPriceContainer.setVisibility(GONE);
        noPriceText.setText(getResources().getString(R.string.free));
    }
}
