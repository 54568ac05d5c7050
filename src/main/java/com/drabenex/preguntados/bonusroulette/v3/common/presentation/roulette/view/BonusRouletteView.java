/*
 * Seven-section prize wheel. bindRewards rotates the container to 90 degrees and, once the
 * container has been laid out, places one BonusRoulettePrizeView per section and maps each bonus
 * id to a section index. startNonStopSpin loops 360-degree laps; at the end of each lap a pending
 * stopInSection launches a decelerating spin of several laps that lands on the mapped section and
 * then runs the caller's action, while cancelNonStopSpin just ends the loop. currentSection,
 * sectionMap and the stop and cancel flags are shared by these calls, so stopInSection only works
 * after the posted mapping step has run.
 */
package com.drabenex.preguntados.bonusroulette.v3.common.presentation.roulette.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.drabenex.preguntados.bonusroulette.v3.di.BonusRouletteDI;
import com.drabenex.preguntados.model.validation.Preconditions;

import com.annimon.stream.function.Function;

import java.util.List;
import java.util.Random;

public class BonusRouletteView extends ConstraintLayout {

    public static final int ONE_SPIN_IN_DEGREES = 360;
    /**
     * Fraction of the wheel radius at which tile centers sit: a 400 px wide container has radius
     * 200, so tiles are centered 120 px from the middle.
     */
    private static final float INTERNAL_ROULETTE_RADIO = 0.60f;
    private static final int SECTION_COUNT = 7;
    /**
     * 360 / 7 ≈ 51.43 degrees per section; SECTION_DEGREES below holds the same value and is the
     * one the spin math uses.
     */
    private static final float SECTION_ANGLE = 360f / SECTION_COUNT;

    /**
     * Section the wheel is taken to rest on before the first stop; every animation's angle is
     * measured from it.
     */
    private static final int START_POSITION = 3;
    /**
     * With MAX_LAPS 5, randomLaps yields 3 or 4 laps, since the nextInt bound is exclusive.
     */
    private static final int MIN_LAPS = 3;
    private static final int MAX_LAPS = 5;
    /**
     * Length of one 360-degree lap while looping.
     */
    private static final int NON_STOP_SPIN_ANIMATION_DURATION_IN_MILLIS = 300;
    /**
     * toDuration's rate for stopping spins: 1000 ms per 360 degrees turned.
     */
    private static final int ONE_SPIN_DURATION_IN_MILLIS = 1000;

    private static final float SECTION_DEGREES = (float) ONE_SPIN_IN_DEGREES / SECTION_COUNT;

    private GameBonusResourceMapper gameBonusResourceMapper;
    /**
     * Bonus id to section index, filled by mapSectionIds and read by stopInSection.
     */
    private LongSparseArray<Integer> sectionMap;
    /**
     * sectionToStop and spinEndAction are recorded by stopInSection and consumed at the end of the
     * next non-stop lap.
     */
    private int sectionToStop;
    private Runnable spinEndAction;
    private FrameLayout rouletteContainerView;
    private float rouletteRadio;
    private int currentSection = START_POSITION;
    private boolean mustStopInSection;
    /**
     * Starts true and is reset by each stopping spin, so the spin sound plays on the first lap of
     * each non-stop run only.
     */
    private boolean mustPlaySpinSound = true;
    private int viewSize;
    private float rouletteInternalRadio;
    private View rouletteCenterView;
    private RouletteInterpolator rouletteInterpolator;
    /**
     * Cached deceleration interpolator; decelerationDuration records the step it was built with,
     * so a rebuild happens only when the step changes.
     */
    private RouletteInterpolator decelareteRouletteInterporlator;
    private long decelerationDuration;
    private boolean mustCancelSpin;

    public BonusRouletteView(Context context) {
        super(context);
        initView();
    }

    public BonusRouletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_bonus_roulette, this, true);
        rouletteContainerView = findViewById(R.id.roulette_container);
        rouletteCenterView = findViewById(R.id.roulette_willy);
        gameBonusResourceMapper = new GameBonusResourceMapper(getContext());
        sectionMap = new LongSparseArray<>();
    }

    /**
     * Clears the mapping at once, but it is refilled only when the posted runnable runs after
     * layout.
     */
    public void bindRewards(List<GameBonusViewModel> rewards) {
        sectionMap.clear();

        // Deferred until the container has a width, because setupSectionViews derives the radius,
        // tile size and positions from it.
        rouletteContainerView.post(() -> applyRewards(rewards));
        // This runs immediately and sets 90 degrees, so repeated binds do not add up.
        rotateContainer();
    }

    private void applyRewards(List<GameBonusViewModel> rewards) {
        setupSectionViews(rewards);
        mapSectionIds(rewards);
    }

    private void rotateContainer() {
        rouletteContainerView.setRotation(90f);
        rouletteContainerView.requestLayout();
    }

    public void cancelNonStopSpin() {
        this.mustCancelSpin = true;
    }

    /**
     * Example: section 1 gets angle -(51.43 - 25.71) = -25.71 degrees and tile rotation 64.29
     * degrees; the extra 90 matches the container's own 90-degree rotation.
     */
    public final void addSectionView(int section, BonusRoulettePrizeView view) {
        float angle = getSectionRotation(section);
        PointF sectionPosition = getSectionPosition(angle);
        view.setX(sectionPosition.x);
        view.setY(sectionPosition.y);
        view.setRotation(90f + angle);
        rouletteContainerView.addView(view, viewSize, viewSize);
    }

    /**
     * Returns the center angle of the section, negated so higher sections lie further
     * counterclockwise on screen, where y grows downward. Section 7 gives -(360 - 25.71) = -334.29
     * degrees.
     */
    private float getSectionRotation(float section) {
        return -1 * ((SECTION_ANGLE * section) - (SECTION_ANGLE / 2f));
    }

    @NonNull
    public final BonusRoulettePrizeView createPrizeView(GameBonusViewModel sectionData, int sectionColor) {
        BonusRoulettePrizeView gameBonusView = new BonusRoulettePrizeView(getContext());
        gameBonusView.setGravity(Gravity.CENTER);
        gameBonusView.setPrizeImageWidthPercent(getPrizeImageWidth(sectionData));
        gameBonusView.setPrizeText(String.valueOf(getPrizeAmount(sectionData)));
        gameBonusView.setPrizeImage(ContextCompat.getDrawable(getContext(), getPrizeImageResource(sectionData)));
        gameBonusView.setPrizeColorText(sectionColor);
        return gameBonusView;
    }

    /**
     * Turns the 0-based loop index into the 1-based section numbers used for placement and colors;
     * checkSection also uses it for its exclusive upper bound of 8.
     */
    private int nextSection(int section) {
        return section + 1;
    }

    /**
     * Example: radius 200, inner radius 120, tile size 100, angle 0 gives (120, 0), shifted by the
     * radius to (320, 200), then by half a tile to (270, 150), so the tile's center rather than
     * its corner lands on the circle.
     */
    private PointF getSectionPosition(float anglesSectionOrigin) {
        PointF sectionOrigin = polarToPoint(rouletteInternalRadio, anglesSectionOrigin);
        offsetByRadius(sectionOrigin);
        offsetByHalfSize(sectionOrigin);
        return sectionOrigin;
    }

    private PointF polarToPoint(float radio, float angles) {
        double radians = Math.toRadians(angles);
        float x = (float) Math.cos(radians) * radio;
        float y = radio * (float) Math.sin(radians);
        return new PointF(x, y);
    }

    private void offsetByRadius(PointF origin) {
        origin.offset(rouletteRadio, rouletteRadio);
    }

    private void offsetByHalfSize(PointF origin) {
        // Integer division: an odd viewSize loses half a pixel of offset.
        origin.offset(-viewSize / 2, -viewSize / 2);
    }

    /**
     * Each lap is a fresh 300 ms rotation whose end calls onNonStopSpinEnd, which decides whether
     * to loop again, stop in a section or halt.
     */
    public void startNonStopSpin() {
        playSpinSoundIfNeeded();
        animateRotation(ONE_SPIN_IN_DEGREES, NON_STOP_SPIN_ANIMATION_DURATION_IN_MILLIS, () -> onNonStopSpinEnd(), getNonStopInterpolator());
    }

    /**
     * Only records the stop; the wheel keeps turning until the current non-stop lap ends, and
     * onNonStopSpinEnd then starts the landing spin. checkSection accepts indexes 0 through 7.
     */
    public void stopInSection(long bonusId, Runnable action) {
        int bindedBonusId = sectionMap.get(bonusId);
        checkSection(bindedBonusId);
        sectionToStop = bindedBonusId;
        mustStopInSection = true;
        spinEndAction = action;
    }

    /**
     * Example: currentSection 3, target 1, 3 laps: 2 sections × 51.43 + 1080 = 1182.86 degrees,
     * duration 3285 ms, step (3285 / 3) / 7 = 156. animateRotation reads the old currentSection
     * for its offset before it is updated below. mustPlaySpinSound is reset so the next non-stop
     * run plays the sound again.
     */
    private void spinToSection(int finalSection, @NonNull Runnable action) {
        mustStopInSection = false;
        mustPlaySpinSound = true;
        float laps = randomLaps();
        float totalRotation = getTotalRotation(currentSection, finalSection, laps);
        long duration = toDuration(totalRotation);
        long step = computeSpinSections(laps, duration);
        animateRotation(totalRotation, duration, wrapEndAction(action), getDecelerationInterpolator(step, totalRotation));
        currentSection = finalSection;
    }

    // The rotation is measured from the start position, so the offset to the current section is added.
    private void animateRotation(float rotation, long duration, Runnable endAction, Interpolator interpolator) {
        Animation animation = createRotateAnimation(rotation + getAngleBetweenSections(START_POSITION, currentSection), endAction);
        animation.setDuration(duration);
        animation.setInterpolator(interpolator);
        // Fill-after keeps the wheel at the end angle; each new animation starts again from 0 on
        // top of the 90-degree rotation, which is why the start offset is added every time.
        animation.setFillAfter(true);
        rouletteContainerView.startAnimation(animation);
    }

    /**
     * Time for one section within one lap: duration divided by laps, then by 7. The result is
     * handed to the deceleration interpolator as its duration argument.
     */
    private long computeSpinSections(float laps, long duration) {
        return (long) (((duration / laps) / SECTION_COUNT));
    }

    /**
     * A pending stop takes priority over a cancel. A cancel ends the loop only after the current
     * lap, and then clears its flag so the next startNonStopSpin loops again. A stop that wins
     * clears it too.
     */
    private void onNonStopSpinEnd() {
        if (mustStopInSection) {
            resetCancelSpin();
            spinToSection(sectionToStop, spinEndAction);
        } else if (!mustCancelSpin) {
            startNonStopSpin();
        } else {
            resetCancelSpin();
        }
    }

    private void resetCancelSpin() {
        mustCancelSpin = false;
    }

    @NonNull
    private Animation createRotateAnimation(float finalRotation, Runnable wrapEndAction) {
        // Rotates from 0 to finalRotation about the container's center; the listener runs the end
        // action when the animation finishes.
        Animation animation = new RotateAnimation(0f, finalRotation, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                wrapEndAction.run();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return animation;
    }

    private void playSpinSoundIfNeeded() {
        if (mustPlaySpinSound) {
            mustPlaySpinSound = false;
            BonusRouletteDI.INSTANCE.getAudioPlayer().playRouletteSpin();
        }
    }

    /**
     * Converts laps to degrees: 3 laps give 1080.
     */
    private float toDegrees(float reference) {
        return reference * ONE_SPIN_IN_DEGREES;
    }

    /**
     * Built once and reused for every lap; its final rotation is refreshed each lap to 360 plus
     * the container's current rotation, which is 90 after bindRewards.
     */
    private Interpolator getNonStopInterpolator() {
        if (rouletteInterpolator == null)
            rouletteInterpolator = new RouletteInterpolator(rouletteCenterView, 85, new IdentityFloatFunction());
        rouletteInterpolator.setFinalRouletteRotation(ONE_SPIN_IN_DEGREES + rouletteContainerView.getRotation(), SECTION_DEGREES);
        return rouletteInterpolator;
    }

    /**
     * A new instance is created when none exists or the duration changes. Otherwise only the
     * final rotation is updated.
     */
    public final RouletteInterpolator getDecelerationInterpolator(long duration, float finalRotation) {
        if (decelareteRouletteInterporlator == null || decelerationDuration != duration) {
            decelareteRouletteInterporlator = new RouletteInterpolator(rouletteCenterView, duration, getDecelerationFunction());
            decelerationDuration = duration;
        }
        decelareteRouletteInterporlator.setFinalRouletteRotation(finalRotation, SECTION_DEGREES);
        return decelareteRouletteInterporlator;
    }

    /**
     * Cubic ease-out: an input of 0.5 gives 1 - 0.125 = 0.875, so most of the turn happens early
     * and the wheel slows toward the end.
     */
    private static Float easeOut(Float reference) {
        return (float) (1.0 - Math.pow(1.0 - reference, 3));
    }

    private Function<Float, Float> getDecelerationFunction() {
        return reference -> easeOut(reference);
    }

    private Runnable wrapEndAction(@NonNull Runnable action) {
        return () -> action.run();
    }

    /**
     * Degrees to milliseconds at 1000 ms per turn: 720 degrees give 2000 ms.
     */
    private long toDuration(float speed) {
        return (long) ((speed / ONE_SPIN_IN_DEGREES) * ONE_SPIN_DURATION_IN_MILLIS);
    }

    private float getTotalRotation(int currentSection, int finalSection, float laps) {
        return getAngleBetweenSections(currentSection, finalSection) + toDegrees(laps);
    }

    private float getAngleBetweenSections(int currentSection, int finalSection) {
        return getSectionDistance(currentSection, finalSection) * SECTION_DEGREES;
    }

    /**
     * Counts sections forward in one direction. From 3 to 1 it is 2; from 1 to 3 it is 7 - 2 = 5;
     * equal sections give 0, and the laps supply all the motion.
     */
    private float getSectionDistance(int currentSection, int finalSection) {
        float jump;

        if (currentSection >= finalSection) jump = distanceBetween(currentSection, finalSection);
        else jump = SECTION_COUNT - distanceBetween(currentSection, finalSection);

        return jump;
    }

    private long distanceBetween(int currentSection, long finalSection) {
        return Math.abs(finalSection - currentSection);
    }

    /**
     * A new Random is created per call; nextInt(2) adds 0 or 1 to MIN_LAPS.
     */
    private float randomLaps() {
        return MIN_LAPS + new Random().nextInt(MAX_LAPS - MIN_LAPS);
    }

    private void checkSection(long section) {
        // Both checks throw unless 0 ≤ section < 8.
        Preconditions.checkArgument(section >= 0);
        Preconditions.checkArgument(section < nextSection(SECTION_COUNT));
    }

    public final int getPrizeAmount(GameBonusViewModel sectionData) {
        return sectionData.getGameBonusAmount();
    }

    public final int getPrizeImageResource(GameBonusViewModel sectionData) {
        String gameBonusType = sectionData.getGameBonusType();
        @GameBonusViewModel.GameBonusSize int gameBonusSize = sectionData.getGameBonusSize();
        return gameBonusResourceMapper.getGameBonusRouletteResource(gameBonusType, gameBonusSize);
    }

    public final float getPrizeImageWidth(GameBonusViewModel sectionData) {
        String gameBonusType = sectionData.getGameBonusType();
        @GameBonusViewModel.GameBonusSize int gameBonusSize = sectionData.getGameBonusSize();
        return gameBonusResourceMapper.getGameBonusImageWidthPercent(gameBonusType, gameBonusSize);
    }

    /**
     * Reads exactly seven rewards, so a shorter list throws IndexOutOfBoundsException. Tile size
     * is half the radius: width 400 gives radius 200, tiles 100 px and an inner radius of 120.
     * rewards[i] is placed and colored as section i + 1.
     */
    private void setupSectionViews(List<GameBonusViewModel> rewards) {
        rouletteRadio = rouletteContainerView.getWidth() / 2;
        viewSize = (int) (rouletteRadio / 2f);
        rouletteInternalRadio = rouletteRadio * INTERNAL_ROULETTE_RADIO;
        for (int i = 0; i < SECTION_COUNT; i++) {
            GameBonusViewModel sectionData = rewards.get(i);
            BonusRoulettePrizeView view = createPrizeView(sectionData, gameBonusResourceMapper.getTextColorForSection(nextSection(i)));
            addSectionView(nextSection(i), view);
        }
    }

    // Sections are indexed in reverse order of the rewards list.
    private void mapSectionIds(List<GameBonusViewModel> rewards) {
        int rewardSize = rewards.size();
        for (int originalSection = rewardSize - 1; originalSection >= 0; originalSection--) {
            GameBonusViewModel reward = rewards.get(originalSection);
            // With seven rewards, rewards[6] maps to 0 and rewards[0] maps to 6.
            sectionMap.put(reward.getId(), rewardSize - 1 - originalSection);
        }
    }
}
