/*
 * Draws a seven-section prize wheel and animates it to a chosen prize. bindRewards lays prize
 * views around a circle once the container is measured and maps each prize id to a section order.
 * startNonStopSpin repeats quick one-turn rotations until stopInSection or cancelNonStopSpin sets
 * a flag. At the next loop end, a stop spins several decelerating laps into the chosen section and
 * runs the given action, while a cancel just ends the loop. stopInSection needs the posted setup
 * from bindRewards to have run first.
 */
package com.drabenex.preguntados.bonusroulette.v2.common.presentation.roulette.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.view.IdentityFloatFunction;
import com.drabenex.preguntados.bonusroulette.v2.di.BonusRouletteDI;
import com.drabenex.preguntados.model.validation.Preconditions;

import com.annimon.stream.function.Function;

import java.util.List;
import java.util.Random;

public class BonusRouletteView extends ConstraintLayout {

    public static final int ONE_SPIN_IN_DEGREES = 360;
    private static final int ONE_SPIN_DURATION_IN_MILLIS = 1000;
    private static final int NON_STOP_SPIN_ANIMATION_DURATION_IN_MILLIS = 300;
    private static final int SECTION_COUNT = 7;
    private static final int START_POSITION = 3;
    private static final int MAX_LAPS = 5;
    private static final int MIN_LAPS = 3;
    /**
     * 360 / 7, about 51.43 degrees per section; SECTION_ANGLE holds the same value.
     */
    private static final float SECTION_DEGREES = ONE_SPIN_IN_DEGREES / (float) SECTION_COUNT;
    private static final float SECTION_ANGLE = SECTION_DEGREES;
    private static final float INTERNAL_ROULETTE_RADIO = 0.6f;
    private View rouletteCenterView;
    private FrameLayout rouletteContainerView;
    private float rouletteRadio;
    private float rouletteInternalRadio;
    private LongSparseArray<Integer> sectionMap;
    private GameBonusResourceMapper gameBonusResourceMapper;
    /**
     * Section the wheel last stopped at. spinToSection updates it only after starting its
     * rotation, because startRotation offsets by the old value.
     */
    private int currentSection = START_POSITION;
    private boolean mustStopInSection;
    private int sectionToStop;
    private Runnable spinEndAction;
    private RouletteInterpolator decelareteRouletteInterporlator;
    private RouletteInterpolator rouletteInterpolator;
    private long decelerateSpinDuration;
    private boolean mustPlaySpinSound = true;
    private boolean mustCancelSpin;
    private int viewSize;

    public BonusRouletteView(Context context) {
        super(context);
        initView();
    }

    public BonusRouletteView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    /**
     * Cubic ease-out, fast at first and then slowing: 0.5 maps to 1 - 0.125 = 0.875.
     */
    public static Float easeOutCubic(Float x) {
        return (float) (1.0 - Math.pow(1.0 - x, 3));
    }

    /**
     * nextInt(2) gives 0 or 1, so the result is 3 or 4 laps, never 5.
     */
    private float randomLaps() {
        return MIN_LAPS + new Random().nextInt(MAX_LAPS - MIN_LAPS);
    }

    private float toDegrees(float laps) {
        return laps * ONE_SPIN_IN_DEGREES;
    }

    /**
     * A single instance built with 85 and a linear function; each call retargets it to the
     * container's rotation property plus one turn, a property the animations leave unchanged.
     */
    private Interpolator getNonStopInterpolator() {
        if (rouletteInterpolator == null) {
            rouletteInterpolator = new RouletteInterpolator(rouletteCenterView,
                    85L,
                    new IdentityFloatFunction());
        }
        rouletteInterpolator.setFinalRouletteRotation(rouletteContainerView.getRotation() + ONE_SPIN_IN_DEGREES,
                SECTION_DEGREES);
        return rouletteInterpolator;
    }

    /**
     * mustPlaySpinSound is set back to true only in spinToSection, so the sound plays on the first
     * loop of each non-stop spin and not on the repeats.
     */
    private void playSpinSoundOnce() {
        if (mustPlaySpinSound) {
            mustPlaySpinSound = false;
            BonusRouletteDI.INSTANCE.getAudioPlayer().playRouletteSpin();
        }
    }

    private void rotateContainerBy90() {
        rouletteContainerView.setRotation(90);
        rouletteContainerView.requestLayout();
    }

    /**
     * 1000 ms per full turn, so 1542.86 degrees gives 4285 ms after truncation.
     */
    private long durationFromDegrees(float degrees) {
        return (long) ((degrees / (float) ONE_SPIN_IN_DEGREES) * ONE_SPIN_DURATION_IN_MILLIS);
    }

    private int nextSection(int section) {
        return section + 1;
    }

    /**
     * Example from section 3 to 5 with 4 laps: 5 sections (257.14 degrees) plus 1440 gives 1697.14
     * degrees and 4714 ms, then 4714 / 4 / 7 = 168 ms per section.
     */
    private void spinToSection(int section, @NonNull Runnable spinAction) {
        // Clears the stop request so later loop ends do not spin again, and rearms the spin sound
        // for the next non-stop spin.
        mustStopInSection = false;
        mustPlaySpinSound = true;
        float laps = randomLaps();
        float totalRotation = totalRotation(currentSection, section, laps);
        long duration = durationFromDegrees(totalRotation);
        long spinDurationPerSection = computeSpinDurationPerSection(laps, duration);
        startRotation(totalRotation, duration, wrapEndAction(spinAction), getDecelerateInterpolator(spinDurationPerSection, totalRotation));
        currentSection = section;
    }

    private void onNonStopSpinEnd() {
        // A stop request wins over a cancel and also clears it; a cancel ends the loop without
        // running any end action.
        if (mustStopInSection) {
            resetCancelSpin();
            spinToSection(sectionToStop, spinEndAction);
        } else if (!mustCancelSpin) {
            startNonStopSpin();
        } else {
            resetCancelSpin();
        }
    }

    /**
     * Shifts by half a prize view so the view's centre, not its top-left corner, lands on the
     * point; viewSize / 2 is integer division.
     */
    private void centerOnOrigin(PointF point) {
        point.offset(-viewSize / 2, -viewSize / 2);
    }

    private void offsetByRadius(PointF point) {
        point.offset(rouletteRadio, rouletteRadio);
    }

    private void checkSection(long section) {
        // Accepts 0 through 7, since the upper bound is nextSection(7) = 8.
        Preconditions.checkArgument(section >= 0);
        Preconditions.checkArgument(section < nextSection(SECTION_COUNT));
    }

    private void startRotation(float degreesToRotate, long duration, Runnable endAction, Interpolator interpolator) {
        // Every RotateAnimation starts at 0, so the angle from START_POSITION to currentSection is
        // added. Because sectionsBetween(a, b) equals a - b modulo 7, old plus new offsets end
        // where sectionsBetween(3, new) would, modulo a turn.
        Animation rotateAnimation = createRotateAnimation(degreesToRotate + sectionAngle(START_POSITION, currentSection),
                endAction);
        rotateAnimation.setDuration(duration);
        rotateAnimation.setInterpolator(interpolator);
        // Keeps the final angle after the animation ends, since the view's own rotation property
        // is not changed.
        rotateAnimation.setFillAfter(true);
        rouletteContainerView.startAnimation(rotateAnimation);
    }

    /**
     * Angle of the middle of a section, negated: order 1 gives -(51.43 - 25.71) = -25.71 degrees,
     * and order 7 gives -334.29.
     */
    private float sectionRotation(float order) {
        return (order * SECTION_DEGREES - SECTION_DEGREES / 2) * -1;
    }

    /**
     * For a 400 px container: radius 200, viewSize 100, inner radius 120. At -25.71 degrees, the
     * point (108.1, -52.1) becomes (308.1, 147.9), then (258.1, 97.9) as the view's top-left.
     */
    private PointF sectionPosition(float degrees) {
        PointF point = pointOnCircle(rouletteInternalRadio, degrees);
        offsetByRadius(point);
        centerOnOrigin(point);
        return point;
    }

    private void resetCancelSpin() {
        mustCancelSpin = false;
    }

    private long computeSpinDurationPerSection(float laps, long duration) {
        return (long) (duration / laps / SECTION_COUNT);
    }

    @NonNull
    private Animation createRotateAnimation(float degreesToRotate, Runnable endAction) {
        Animation rotateAnimation = new RotateAnimation(0, degreesToRotate, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                endAction.run();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return rotateAnimation;
    }

    private Function<Float, Float> getEaseOutCubicFunction() {
        return input -> easeOutCubic(input);
    }

    private float sectionAngle(int from, int to) {
        return sectionsBetween(from, to) * SECTION_ANGLE;
    }

    private float totalRotation(int from, int to, float laps) {
        return sectionAngle(from, to) + toDegrees(laps);
    }

    private long sectionDistance(int from, long to) {
        return Math.abs(to - from);
    }

    /**
     * Counts sections from higher to lower order, wrapping past zero: 5 to 3 is 2, 3 to 5 is 7 - 2
     * = 5, and equal sections give 0.
     */
    private float sectionsBetween(int from, int to) {
        if (from >= to) {
            return sectionDistance(from, to);
        }
        return SECTION_COUNT - sectionDistance(from, to);
    }

    private Runnable wrapEndAction(@NonNull Runnable spinAction) {
        return spinAction::run;
    }

    private PointF pointOnCircle(float radius, float degrees) {
        return new PointF((float) Math.cos(Math.toRadians(degrees)) * radius,
                (float) Math.sin(Math.toRadians(degrees)) * radius);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_bonus_roulette, this, true);
        rouletteContainerView = findViewById(R.id.roulette_container);
        rouletteCenterView = findViewById(R.id.roulette_willy);
        gameBonusResourceMapper = new GameBonusResourceMapper(getContext());
        sectionMap = new LongSparseArray<>();
    }

    public void bindRewards(final List<GameBonusViewModel> viewModels) {
        sectionMap.clear();
        // post runs setupRewards later on the UI thread, so addPrizeViews reads the container
        // width after this call returns; sectionMap stays empty until then.
        rouletteContainerView.post(() -> setupRewards(viewModels));
        rotateContainerBy90();
    }

    public final void setupRewards(final List<GameBonusViewModel> viewModels) {
        addPrizeViews(viewModels);
        mapSectionIds(viewModels);
    }

    /**
     * Only sets a flag: the current loop finishes, and the wheel stops at its end unless a stop
     * request is also pending.
     */
    public void cancelNonStopSpin() {
        mustCancelSpin = true;
    }

    public final void addPrizeView(int position, BonusRoulettePrizeView prizeView) {
        float prizeRotation = sectionRotation(position);
        PointF sectionPosition = sectionPosition(prizeRotation);
        prizeView.setX(sectionPosition.x);
        prizeView.setY(sectionPosition.y);
        prizeView.setRotation(prizeRotation + 90);//Rotates so each prize looks to the center
        ViewGroup container = rouletteContainerView;
        container.addView(prizeView, viewSize, viewSize);
    }


    @NonNull
    public final BonusRoulettePrizeView createPrizeView(GameBonusViewModel prize, int colorRes) {
        BonusRoulettePrizeView prizeView = new BonusRoulettePrizeView(getContext());
        prizeView.setGravity(Gravity.CENTER);
        prizeView.setPrizeImageWidthPercent(getPrizeWidthPercent(prize));
        prizeView.setPrizeText(String.valueOf(getPrizeAmount(prize)));
        prizeView.setPrizeImage(ContextCompat.getDrawable(getContext(), getPrizeResource(prize)));
        prizeView.setPrizeColorText(colorRes);
        return prizeView;
    }

    public final void addPrizeViews(List<GameBonusViewModel> prizes) {
        // getWidth() / 2 is integer division before conversion, so a 401 px width gives a radius
        // of 200.
        rouletteRadio = rouletteContainerView.getWidth() / 2;
        viewSize = (int) (rouletteRadio / 2);
        rouletteInternalRadio = rouletteRadio * INTERNAL_ROULETTE_RADIO;

        // Reads prizes 0 to 6, so the list needs at least seven items; prize i goes to position i
        // + 1 with that section's text color.
        for (int i = 0; i < SECTION_COUNT; i++) {
            BonusRoulettePrizeView prizeView = createPrizeView(prizes.get(i), gameBonusResourceMapper.getTextColorForSection(nextSection(i)));
            addPrizeView(nextSection(i), prizeView);
        }
    }

    /**
     * The interpolator is created again only when spinDuration changes. Otherwise later calls only
     * retarget the rotation.
     */
    public final RouletteInterpolator getDecelerateInterpolator(long spinDuration, float degrees) {
        if (decelareteRouletteInterporlator == null || decelerateSpinDuration != spinDuration) {
            decelareteRouletteInterporlator = new RouletteInterpolator(rouletteCenterView, spinDuration, getEaseOutCubicFunction());
            decelerateSpinDuration = spinDuration;
        }
        decelareteRouletteInterporlator.setFinalRouletteRotation(degrees, SECTION_DEGREES);
        return decelareteRouletteInterporlator;
    }

    /**
     * Each loop is a 360-degree rotation plus the offset to currentSection over 300 ms, ending in
     * onNonStopSpinEnd, which decides whether to loop again.
     */
    public void startNonStopSpin() {
        playSpinSoundOnce();
        startRotation(ONE_SPIN_IN_DEGREES, NON_STOP_SPIN_ANIMATION_DURATION_IN_MILLIS, () -> onNonStopSpinEnd(), getNonStopInterpolator());
    }

    public void stopInSection(long sectionId, Runnable spinAction) {
        // An id missing from sectionMap returns null, and unboxing it to int throws
        // NullPointerException.
        int sectionOrder = sectionMap.get(sectionId);
        checkSection(sectionOrder);
        // The stop takes effect only at the next end of a non-stop loop, which spins to this
        // section and then runs spinAction.
        sectionToStop = sectionOrder;
        mustStopInSection = true;
        spinEndAction = spinAction;
    }

    public final void mapSectionIds(List<GameBonusViewModel> prizes) {
        // Prize i gets order size - 1 - i, so with seven prizes index 0 maps to 6 and index 6 to
        // 0; with a duplicate id, the lowest index is written last and wins.
        for (int i = prizes.size() - 1; i >= 0; i--) {
            sectionMap.put(prizes.get(i).getId(), prizes.size() - 1 - i);
        }
    }

    public final int getPrizeAmount(GameBonusViewModel prize) {
        return prize.getGameBonusAmount();
    }

    public final int getPrizeResource(GameBonusViewModel prize) {
        String gameBonusType = prize.getGameBonusType();
        int gameBonusSize = prize.getGameBonusSize();
        return gameBonusResourceMapper.getGameBonusRouletteResource(gameBonusType, gameBonusSize);
    }

    public final float getPrizeWidthPercent(GameBonusViewModel prize) {
        String gameBonusType = prize.getGameBonusType();
        int gameBonusSize = prize.getGameBonusSize();
        return gameBonusResourceMapper.getGameBonusImageWidthPercent(gameBonusType, gameBonusSize);
    }

}
