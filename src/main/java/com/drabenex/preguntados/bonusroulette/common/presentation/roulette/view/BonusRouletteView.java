/*
 * Draws seven prize views around a rotating wheel container and animates the wheel until it stops
 * on a chosen bonus. bindRewards positions the prizes and maps bonus ids to section indexes once
 * the container has a width. startNonStopSpin runs one-lap animations whose end callback,
 * continueSpin, does one of three things: starts another lap, stops after cancelNonStopSpin, or,
 * once stopInSection has stored a target, runs a decelerating spin to that section and then the
 * caller's action. The flags, the target and currentSection are shared between public calls and
 * animation callbacks, and currentSection offsets every later animation because each one starts
 * from 0°.
 */
package com.drabenex.preguntados.bonusroulette.common.presentation.roulette.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.model.validation.Preconditions;

import com.annimon.stream.function.Function;

import java.util.List;
import java.util.Random;

public class BonusRouletteView extends ConstraintLayout {

    private static final int ONE_SPIN_DURATION_IN_MILLIS = 1000;
    public static final int ONE_SPIN_IN_DEGREES = 360;
    private static final int MAX_LAPS = 5;
    private static final int MIN_LAPS = 3;
    private static final int SECTION_COUNT = 7;
    /**
     * About 51.43° per section, used for prize placement, spin targets and the interpolators'
     * per-section share.
     */
    private static final float SECTION_DEGREES = (float) ONE_SPIN_IN_DEGREES / SECTION_COUNT;
    private static final int START_POSITION = 3;
    private static final int NON_STOP_SPIN_ANIMATION_DURATION_IN_MILLIS = 300;
    private static final float INTERNAL_ROULETTE_RADIO = 0.6f;
    /**
     * Target stored by stopInSection and consumed by continueSpin when the running lap ends.
     */
    private int sectionToStop;
    private int currentSection = START_POSITION;
    private FrameLayout rouletteContainerView;
    private View rouletteCenterView;
    private boolean mustStopInSection;
    private boolean mustCancelSpin;
    /**
     * Makes the spin sound play once per non-stop run; spinToSection re-arms it.
     */
    private boolean mustPlaySpinSound = true;
    private boolean rouletteNudged;

    private Runnable spinEndAction;
    private int viewSize;
    private float rouletteRadio;
    private float rouletteInternalRadio;

    private LongSparseArray<Integer> sectionMap;
    private SoundManager soundManager;
    private RouletteInterpolator decelareteRouletteInterporlator;
    private long decelerationDuration;
    private RouletteInterpolator rouletteInterpolator;
    private GameBonusResourceMapper gameBonusResourceMapper;

    public BonusRouletteView(Context context) {
        super(context);
        initViews();
    }

    private void clearCancelSpin() {
        mustCancelSpin = false;
    }

    private void layoutSections(final List<GameBonusViewModel> rewards) {
        // Needs the measured width, hence the post in bindRewards; e.g. width 400 gives radius
        // 200, prize size 100 and inner radius 120.
        rouletteRadio = rouletteContainerView.getWidth() / 2;
        viewSize = (int) (rouletteRadio / 2);
        rouletteInternalRadio = rouletteRadio * INTERNAL_ROULETTE_RADIO;
        // Reads exactly seven rewards; a shorter list throws IndexOutOfBoundsException.
        for (int position = 0; position < SECTION_COUNT; position++) {
            final BonusRoulettePrizeView prizeView = createPrizeView(rewards.get(position), gameBonusResourceMapper.getTextColorForSection(position + 1));
            placeSectionView(position + 1, prizeView);
        }
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_bonus_roulette, this);
        rouletteContainerView = (FrameLayout) findViewById(R.id.roulette_container);
        rouletteCenterView = findViewById(R.id.roulette_willy);
        soundManager = SoundManager.getInstance();
        gameBonusResourceMapper = new GameBonusResourceMapper(getContext());
        sectionMap = new LongSparseArray<>();
    }

    /**
     * nextInt(2) returns 0 or 1, so the result is 3 or 4 laps.
     */
    private float randomLapCount() {
        return new Random().nextInt(MAX_LAPS - MIN_LAPS) + MIN_LAPS;
    }

    private Interpolator createSpinInterpolator() {
        if (rouletteInterpolator == null) {
            // Built once with an 85 ms minimum gap between center spins and an identity function,
            // so non-stop laps turn at constant speed.
            rouletteInterpolator = new RouletteInterpolator(rouletteCenterView, 85L, Float::valueOf);
        }
        // E.g. after the 90° nudge the share is 51.43 / 450 ≈ 0.114 of each lap's progress.
        rouletteInterpolator.setFinalRouletteRotation(rouletteContainerView.getRotation() + ONE_SPIN_IN_DEGREES, SECTION_DEGREES);
        return rouletteInterpolator;
    }

    private void playSpinSound() {
        if (mustPlaySpinSound) {
            mustPlaySpinSound = false;
            soundManager.play(R.raw.sfx_ruleta_giro);
        }
    }

    private void nudgeRoulette() {
        if (rouletteNudged) {
            return;
        }
        rouletteNudged = true;
        // Sets the rotation property, which stays beneath every later RotateAnimation transform.
        rouletteContainerView.setRotation(rouletteContainerView.getRotation() + 90f);
        rouletteContainerView.requestLayout();
    }

    private void continueSpin() {
        // A stored target wins over a pending cancel, and the cancel flag is cleared so it cannot
        // end a later run.
        if (mustStopInSection) {
            clearCancelSpin();
            spinToSection(sectionToStop, spinEndAction);
        } else if (!mustCancelSpin) {
            startNonStopSpin();
        } else clearCancelSpin();
    }

    public void bindRewards(final List<GameBonusViewModel> rewards) {
        // Old ids go at once but new ones arrive only when the posted block runs, so a
        // stopInSection call before that finds no entry.
        sectionMap.clear();
        rouletteContainerView.post(() -> {
            layoutSections(rewards);
            mapSectionIds(rewards);
        });
        nudgeRoulette();
    }

    public void cancelNonStopSpin() {
        // Seen only when the current lap ends; a stopInSection target still takes priority.
        mustCancelSpin = true;
    }

    public void startNonStopSpin() {
        playSpinSound();
        // Each lap turns 360° in 300 ms and ends in continueSpin, so laps chain until a target or
        // cancel is seen.
        startRotation(ONE_SPIN_IN_DEGREES, NON_STOP_SPIN_ANIMATION_DURATION_IN_MILLIS, this::continueSpin, createSpinInterpolator());
    }

    public void stopInSection(final long bonusId, final Runnable spinEndAction) {
        // LongSparseArray.get returns null for an unknown id, and unboxing that throws
        // NullPointerException.
        final int section = sectionMap.get(bonusId);
        // Accepts 0 to 7, since nextSection(SECTION_COUNT) is 8.
        checkSectionIndex(section);
        this.sectionToStop = section;
        // Only recorded here; the spin to the target starts when the running lap reaches
        // continueSpin.
        mustStopInSection = true;
        this.spinEndAction = spinEndAction;
    }

    private void spinToSection(final int endPosition, final Runnable spinEndAction) {
        // Clears the target so a later lap end does not repeat this spin.
        mustStopInSection = false;
        mustPlaySpinSound = true;
        final float laps = randomLapCount();
        // E.g. from section 3 to 1 with 3 laps: 2 sections is 102.86°, plus 1080° gives 1182.86°,
        // so 3285 ms.
        final float totalRotation = computeTargetAngle(currentSection, endPosition, laps);
        final long totalDuration = degreesToMillis(totalRotation);
        // 3285 ms / 3 laps / 7 sections is 156 ms. A new value rebuilds the deceleration
        // interpolator.
        final long playDuration = lapDuration(laps, totalDuration);
        startRotation(totalRotation, totalDuration, wrapAction(spinEndAction), createDecelerationInterpolator(playDuration, totalRotation));
        // Updated after startRotation, which still needs the previous section for the pose offset.
        currentSection = endPosition;
    }

    public BonusRouletteView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    private int resolveBonusResource(final GameBonusViewModel bonus) {
        final String type = bonus.getGameBonusType();
        final int size = bonus.getGameBonusSize();
        return gameBonusResourceMapper.getGameBonusRouletteResource(type, size);
    }

    // Rewards are mapped to sections in reverse order of the list
    private void mapSectionIds(final List<GameBonusViewModel> rewards) {
        // E.g. with seven rewards the last gets section 0 and the first gets 6; these are the
        // indexes stopInSection spins to.
        int counter = rewards.size() - 1;
        for (int i = counter; i >= 0; i--) {
            sectionMap.put(rewards.get(i).getId(), counter - i);
        }
    }

    private PointF sectionPosition(final float sectionStartAngle) {
        // E.g. radius 200, inner radius 120, prize size 100 and angle -25.71° give (108.1, -52.1)
        // from the center, then (258.1, 97.9) as the prize's top-left.
        final PointF result = polarPoint(rouletteInternalRadio, sectionStartAngle);
        offsetToCenter(result);
        offsetByHalfSize(result);
        return result;
    }

    private float resolveImageWidthPercent(final GameBonusViewModel bonus) {
        final String type = bonus.getGameBonusType();
        final int size = bonus.getGameBonusSize();
        return gameBonusResourceMapper.getGameBonusImageWidthPercent(type, size);
    }

    @NonNull
    private Runnable wrapAction(final Runnable spinEndAction) {
        // A bound method reference evaluates spinEndAction now, so a null action throws
        // NullPointerException here, not when the spin ends.
        return spinEndAction::run;
    }

    private void offsetToCenter(final PointF result) {
        // polarPoint measures from the wheel center; adding the radius moves the point to the
        // container's top-left origin.
        result.offset(rouletteRadio, rouletteRadio);
    }

    @NonNull
    private BonusRoulettePrizeView createPrizeView(final GameBonusViewModel bonus, final int prizeColor) {
        final BonusRoulettePrizeView prizeView = new BonusRoulettePrizeView(getContext());
        prizeView.setGravity(Gravity.CENTER);
        prizeView.setPrizeImageWidthPercent(resolveImageWidthPercent(bonus));
        prizeView.setPrizeText(String.valueOf(resolveBonusAmount(bonus)));
        prizeView.setPrizeImage(ContextCompat.getDrawable(getContext(), resolveBonusResource(bonus)));
        prizeView.setPrizeColorText(prizeColor);
        return prizeView;
    }

    // Cubic ease-out
    private Function<Float, Float> createDecelerationFunction() {
        // E.g. progress 0.5 maps to 0.875, so most of the turn happens early.
        return progress -> (float) (1 - Math.pow(1 - progress, 3));
    }

    private float sectionDistance(final int start, final int end) {
        // Start 5, end 3 gives 2; start 3, end 5 gives 7 - 2 = 5; equal indexes give 0.
        return start >= end ? circularDistance(start, end) : SECTION_COUNT - circularDistance(start, end);
    }

    private void placeSectionView(final int section, final BonusRoulettePrizeView prizeSlice) {
        final float startAngle = sectionStartAngle(section);
        final PointF position = sectionPosition(startAngle);
        prizeSlice.setX(position.x);
        prizeSlice.setY(position.y);
        // The extra 90° turns each prize's top edge away from the center; the point straight above
        // it, at -90°, gets rotation 0.
        prizeSlice.setRotation(startAngle + 90);
        rouletteContainerView.addView(prizeSlice, viewSize, viewSize);
    }

    private int resolveBonusAmount(final GameBonusViewModel bonus) {
        return bonus.getGameBonusAmount();
    }

    private void offsetByHalfSize(final PointF result) {
        result.offset(-viewSize / 2, -viewSize / 2);
    }

    private PointF polarPoint(final float radio, final float angle) {
        final PointF result = new PointF();
        // Screen y grows downward, so positive angles run clockwise from the right-hand side.
        result.x = radio * (float) Math.cos(Math.toRadians(angle));
        result.y = radio * (float) Math.sin(Math.toRadians(angle));
        return result;
    }

    private void startRotation(final float totalRotation, final long duration, final Runnable rotationEndAction, final Interpolator interpolator) {
        // Each RotateAnimation starts at 0°, so the angle from START_POSITION to currentSection is
        // added back; currentSection 1 adds 102.86°, section 3 adds nothing.
        final Animation rotateAnimation = createRotateAnimation(totalRotation + sectionAngle(START_POSITION, currentSection), rotationEndAction);
        rotateAnimation.setDuration(duration);
        rotateAnimation.setInterpolator(interpolator);
        rotateAnimation.setFillAfter(true);
        rouletteContainerView.startAnimation(rotateAnimation);
    }

    @NonNull
    private Animation createRotateAnimation(final float totalRotation, final Runnable rotationEndAction) {
        final Animation rotateAnimation = new RotateAnimation(0,
                totalRotation,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {

            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                // The only path from an animation back to continueSpin or the caller's stop
                // action.
                rotationEndAction.run();
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {

            }
        });
        return rotateAnimation;
    }

    private float lapsToDegrees(final float laps) {
        return ONE_SPIN_IN_DEGREES * laps;
    }

    private float computeTargetAngle(final int start, final int end, final float laps) {
        final float totalAngle = sectionAngle(start, end) + lapsToDegrees(laps);
        return totalAngle;
    }

    private void checkSectionIndex(final long index) {
        Preconditions.checkArgument(index >= 0);
        Preconditions.checkArgument(index < nextSection(SECTION_COUNT));
    }

    private float sectionAngle(final int start, final int end) {
        return sectionDistance(start, end) * SECTION_DEGREES;
    }

    private long circularDistance(final int start, final long end) {
        return Math.abs(end - start);
    }

    private RouletteInterpolator createDecelerationInterpolator(final long duration, final float totalRotation) {
        // Reused while consecutive stops give the same per-section duration, which becomes the
        // minimum gap between center spins.
        if (decelareteRouletteInterporlator == null || decelerationDuration != duration) {
            decelareteRouletteInterporlator = new RouletteInterpolator(rouletteCenterView, duration, createDecelerationFunction());
            decelerationDuration = duration;
        }
        decelareteRouletteInterporlator.setFinalRouletteRotation(totalRotation, SECTION_DEGREES);
        return decelareteRouletteInterporlator;
    }

    private float sectionStartAngle(final float section) {
        // E.g. section 1 gives -25.71° and section 7 gives -334.29°; the sign makes sections
        // advance counterclockwise on screen.
        final float sectionMidAngle = section * SECTION_DEGREES;
        final float sectionStartAngle = sectionMidAngle - (SECTION_DEGREES / 2);
        return -sectionStartAngle;
    }

    private int nextSection(final int currentSection) {
        return currentSection + 1;
    }

    private long lapDuration(final float laps, final long totalDuration) {
        return (long) ((totalDuration / laps) / SECTION_COUNT);
    }

    private long degreesToMillis(final float degrees) {
        // 1000 ms per full turn; e.g. 180° is 500 ms, truncated to whole milliseconds.
        return (long) (degrees / ONE_SPIN_IN_DEGREES * ONE_SPIN_DURATION_IN_MILLIS);
    }
}
