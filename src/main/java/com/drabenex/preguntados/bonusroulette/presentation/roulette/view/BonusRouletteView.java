/*
 * Draws a seven-slot prize wheel and animates its spin. setPrizes places prize views around the
 * container center and maps each prize id to a position. spin loops one full turn at a time, each
 * turn ending in resumeSpin, until spinToPrize records a target or requestStop ends the loop. A
 * recorded target makes startSpin run one eased final rotation of 3 or 4 turns plus the slot
 * distance, then the caller's end action. currentPosition carries the resting slot from spin to
 * spin, and animateRotation adds its offset from the initial slot because every RotateAnimation
 * starts at 0 degrees.
 */
package com.drabenex.preguntados.bonusroulette.presentation.roulette.view;

import android.content.Context;
import android.graphics.PointF;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.collection.LongSparseArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import com.annimon.stream.function.Function;
import com.drabenex.gamescommon.sound.SoundPlayer;
import com.drabenex.gamescommon.sound.SoundPlayerFactory;
import com.drabenex.preguntados.model.validation.Preconditions;
import com.drabenex.preguntados.pro.R;

import java.util.List;
import java.util.Random;

public class BonusRouletteView extends ConstraintLayout {

    /**
     * Prize centers sit at 60% of the wheel radius from its center.
     */
    private static final float PRIZE_RELATIVE_DISTANCE = 0.6F;
    private static final float HALF = 2.0F;
    /**
     * 360 / 7, about 51.43 degrees per slot.
     */
    private static final float DEGREES_PER_PRIZE = 360.0F / (float) 7;
    private static final int MAX_TIMES_TO_SPIN = 5;
    private static final int MIN_TIMES_TO_SPIN = 3;
    private static final int MILLISECONDS_IN_SECOND = 1000;
    private static final float DEGREES_IN_CIRCLE = 360.0F;
    /**
     * One looping turn of 360 degrees lasts 300 ms.
     */
    private static final long NORMAL_SPIN_DURATION = 300;
    private static final float SPIN_SPEED = 7F;
    private static final int INITIAL_POSITION = 3;

    private RouletteInterpolator spinInterpolator;
    private RouletteInterpolator stopInterpolator;
    /**
     * The timePerElement the cached stopInterpolator was built with, used to tell when it must be
     * rebuilt.
     */
    private long stopTimePerElement;
    private Runnable pendingEndAction;
    /**
     * Set by spinToPrize and cleared by startSpin; while it is set, the next resumeSpin starts the
     * final spin instead of looping.
     */
    private boolean targetPending;
    private FrameLayout rouletteContainer;
    /**
     * Starts equal to INITIAL_POSITION, so the first animation has no extra offset.
     */
    private int currentPosition = 3;
    private int targetPrize;
    private int prizeSize;
    private View willyView;
    private float prizeDistance;
    private float rouletteRadius;
    private LongSparseArray<Integer> prizeIndexes;
    private PrizeStyleProvider prizeStyleProvider;
    private boolean stopRequested;
    private SoundPlayer soundPlayer;
    /**
     * Lets the spin sound play once per looping run instead of on every turn; startSpin re-arms
     * it.
     */
    private boolean playSoundOnSpin = true;

    public BonusRouletteView(Context context) {
        super(context);
        init();
    }

    public BonusRouletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_bonus_roulette, this, true);
        rouletteContainer = (FrameLayout) findViewById(R.id.roulette_container);
        willyView = findViewById(R.id.roulette_willy);
        soundPlayer = SoundPlayerFactory.create(getContext());
        prizeStyleProvider = new PrizeStyleProvider(getContext());
        prizeIndexes = new LongSparseArray<>();
    }

    public void spin() {
        playSpinSound();
        animateRotation(DEGREES_IN_CIRCLE, NORMAL_SPIN_DURATION, this::resumeSpin, getSpinInterpolator());
    }

    final void resumeSpin() {
        // A pending target wins over a stop request; with neither, the wheel keeps looping one
        // turn at a time.
        if(targetPending){
            startSpin(targetPrize, pendingEndAction);
        } else if(!stopRequested){
            spin();
        } else {
            clearStop();
        }
    }

    private void clearStop() {
        stopRequested = false;
    }

    private void playSpinSound() {
        if (playSoundOnSpin) {
            playSoundOnSpin = false;
            soundPlayer.play(R.raw.sfx_ruleta_giro);
        }
    }

    public void requestStop() {
        stopRequested = true;
    }

    public void spinToPrize(long prizeId, Runnable endAction) {
        // The id must already be indexed by the runnable that setPrizes posts; the map holds
        // Integer values, which are unboxed here.
        int position = prizeIndexes.get(prizeId);
        checkPosition(position);
        targetPrize = position;
        targetPending = true;
        pendingEndAction = endAction;
    }

    /**
     * Example: going from position 3 to 1 with 3 turns gives 2 slots (102.86 degrees) plus 1080
     * degrees, so 1182.86 degrees over 3285 ms, with 156 ms per element.
     */
    private void startSpin(int position, Runnable endAction) {
        targetPending = false;
        playSoundOnSpin = true;
        float timesToSpin = randomSpins();
        float target = rotationTarget(currentPosition, position, timesToSpin);
        long totalTime = toMillis(target);
        long timePerElement = computeDuration(timesToSpin, totalTime);
        animateRotation(target, totalTime, toEndAction(endAction), getStopInterpolator(timePerElement, target));
        // Updated only after animateRotation, which needs the old position for its offset.
        currentPosition = position;
    }

    private Runnable toEndAction(Runnable endAction) {
        // The method reference binds endAction now, so a null endAction throws here rather than
        // when the animation ends.
        return endAction::run;
    }

    private long computeDuration(float timesToSpin, long totalTime) {
        // The total time is split per turn and then divided by SPIN_SPEED: 3285 ms / 3 / 7 gives
        // 156.
        return (long) (totalTime / timesToSpin / SPIN_SPEED);
    }

    public void setPrizes(List<BonusRoulettePrize> prizes) {
        // The map is cleared at once but refilled only when the posted runnable runs, so
        // spinToPrize must come after that.
        prizeIndexes.clear();
        // Posting defers the layout to the container's message queue, so the width it reads is
        // taken after this call returns.
        rouletteContainer.post(() -> {
            layoutPrizes(prizes);
            indexPrizes(prizes);
        });
        nudgeRotation();
    }

    private void layoutPrizes(List<BonusRoulettePrize> prizes) {
        // getWidth() / 2 is integer division: a width of 301 gives radius 150, prize size 75 and
        // distance 90.
        rouletteRadius = rouletteContainer.getWidth() / 2;
        prizeSize = (int) (rouletteRadius / HALF);
        prizeDistance = rouletteRadius * PRIZE_RELATIVE_DISTANCE;

        // Only the first seven prizes are drawn, so the list needs at least seven; list index i
        // goes to slot i + 1.
        for (int i = 0; i < 7; i++) {
            BonusRoulettePrize prize = prizes.get(i);
            int prizeColor = prizeStyleProvider.colorForSlot(toSlot(i));
            BonusRoulettePrizeView view = createPrizeView(prize, prizeColor);
            placePrizeView(toSlot(i), view);
        }
    }

    private void indexPrizes(List<BonusRoulettePrize> prizes) {
        // Indexes run in reverse: with seven prizes, the last one gets position 0 and the first
        // gets 6.
        int lastIndex = prizes.size() - 1;
        for (int i = lastIndex; i >= 0; i--) {
            BonusRoulettePrize prize = prizes.get(i);
            int index = lastIndex - i;
            prizeIndexes.put(prize.getId(), index);
        }
    }

    /**
     * Sets the rotation property to 90 degrees, so it does not accumulate across setPrizes calls.
     * The spin interpolator reads this rotation.
     */
    private void nudgeRotation() {
        rouletteContainer.setRotation(90);
        rouletteContainer.requestLayout();
    }

    private BonusRoulettePrizeView createPrizeView(BonusRoulettePrize prize, int prizeColor) {
        BonusRoulettePrizeView view = new BonusRoulettePrizeView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setPrizeImageWidthPercent(prizeWidthPercent(prize));
        view.setPrizeText(String.valueOf(prizeValue(prize)));
        view.setPrizeImage(ContextCompat.getDrawable(getContext(), prizeColor(prize)));
        view.setPrizeColorText(prizeColor);
        return view;
    }

    private void placePrizeView(int slot, BonusRoulettePrizeView view) {
        float angle = angleFor(slot);
        PointF center = prizeCenter(angle);
        view.setX(center.x);
        view.setY(center.y);
        // The view rotation follows the slot angle, so each prize keeps the same orientation
        // relative to its own radius.
        view.setRotation(angle + 90);
        rouletteContainer.addView(view, prizeSize, prizeSize);
    }

    private int toSlot(int i) {
        return i + 1;
    }

    private float prizeWidthPercent(BonusRoulettePrize prize) {
        return prizeStyleProvider.widthPercentFor(prize.getStyleKey(), prize.getStyleVariant());
    }

    private int prizeColor(BonusRoulettePrize prize) {
        return prizeStyleProvider.resourceFor(prize.getStyleKey(), prize.getStyleVariant());
    }

    private int prizeValue(BonusRoulettePrize prize) {
        return prize.getValue();
    }

    private PointF prizeCenter(float angle) {
        PointF center = polarPoint(prizeDistance, angle);
        offsetToCenter(center);
        offsetByHalfSize(center);
        return center;
    }

    private void offsetToCenter(PointF center) {
        center.offset(rouletteRadius, rouletteRadius);
    }

    private void offsetByHalfSize(PointF center) {
        // Integer division: a size of 75 shifts the view by 37 on each axis.
        center.offset(-prizeSize / 2, -prizeSize / 2);
    }

    private PointF polarPoint(float distance, float angle) {
        return new PointF((float) Math.cos(Math.toRadians(angle)) * distance, (float) Math.sin(Math.toRadians(angle)) * distance);
    }

    private float angleFor(float slot) {
        // Slot 1 sits at -25.71 degrees and slot 7 at -334.29, each centered within its
        // 51.43-degree sector.
        return -1 * (DEGREES_PER_PRIZE * slot - (DEGREES_PER_PRIZE / HALF));
    }

    private void animateRotation(float toDegrees, final long duration, final Runnable runnable, Interpolator interpolator) {
        // Each RotateAnimation starts at 0, so the distance from INITIAL_POSITION to the resting
        // position is added; resting at position 1, that is 102.86 degrees.
        Animation animation = createRotateAnimation(slotDistance(INITIAL_POSITION, currentPosition) + toDegrees, runnable);
        animation.setDuration(duration);
        animation.setInterpolator(interpolator);
        // Keeps the wheel at its end angle once the animation is over, until the next one starts.
        animation.setFillAfter(true);
        rouletteContainer.startAnimation(animation);
    }

    private Animation createRotateAnimation(float toDegrees, final Runnable runnable) {
        Animation animation = new RotateAnimation(0, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                runnable.run();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return animation;
    }

    private float rotationTarget(int position, int targetPrize, float timesToSpin) {
        float targetDegrees = slotDistance(position, targetPrize) + degreesOf(timesToSpin);
        return targetDegrees;
    }

    // Ease-out cubic curve
    private Function<Float, Float> createCallbackInterpolator() {
        // At half the time it yields 0.875 of the rotation, so most of the turn happens early.
        return value -> (float) (1.0 - Math.pow(1.0 - value, 3.0));
    }

    private void checkPosition(long position) {
        Preconditions.checkArgument(position >= 0);
        // toSlot(7) is 8, so positions 0 through 7 pass.
        Preconditions.checkArgument(position < toSlot(7));
    }

    private long toMillis(float rotations) {
        // 360 degrees take one second, so 1182.86 degrees give 3285 ms.
        return (long) (rotations / DEGREES_IN_CIRCLE * MILLISECONDS_IN_SECOND);
    }

    private float degreesOf(float times) {
        return DEGREES_IN_CIRCLE * times;
    }

    private float slotDistance(int from, int to) {
        return wrappedDistance(from, to) * DEGREES_PER_PRIZE;
    }

    private float wrappedDistance(int from, int to) {
        // From 3 to 1 gives 2 slots, from 3 to 5 gives 7 - 2 = 5, and equal positions give 0.
        return from >= to ? absDistance(from, to) : 7 - absDistance(from, to);
    }

    private long absDistance(int from, long to) {
        return Math.abs(to - from);
    }

    private float randomSpins() {
        // nextInt(2) + 3 yields 3 or 4 turns; MAX_TIMES_TO_SPIN itself is never drawn.
        return new Random().nextInt(MAX_TIMES_TO_SPIN - MIN_TIMES_TO_SPIN) + MIN_TIMES_TO_SPIN;
    }

    private Interpolator getSpinInterpolator() {
        if (spinInterpolator == null) {
            // Created once with willyView, 85 and a linear curve; later spins only reconfigure its
            // offset.
            spinInterpolator = new RouletteInterpolator(willyView, 85L, value -> value);
        }
        // View animations leave the rotation property unchanged, so after setPrizes this reads the
        // 90 that nudgeRotation set, giving 450.
        float positionOffset = rouletteContainer.getRotation() + DEGREES_IN_CIRCLE;
        spinInterpolator.configure(positionOffset, DEGREES_PER_PRIZE);
        return spinInterpolator;
    }

    private RouletteInterpolator getStopInterpolator(long timePerElement, float rouletteDegrees) {
        if (stopInterpolator == null || stopTimePerElement != timePerElement) {
            // Built again when timePerElement changes. Otherwise later calls update only the
            // degrees.
            stopTimePerElement = timePerElement;
            stopInterpolator = new RouletteInterpolator(willyView, timePerElement, createCallbackInterpolator());
        }
        stopInterpolator.configure(rouletteDegrees, DEGREES_PER_PRIZE);
        return stopInterpolator;
    }

}
