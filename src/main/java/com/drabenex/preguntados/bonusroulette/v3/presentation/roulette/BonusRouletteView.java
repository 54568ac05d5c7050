/*
 * Draws a seven-section prize wheel and animates it, first as an endless spin, then as a
 * decelerating spin that lands on a chosen reward's section. bindRewards stores the rewards and
 * posts a layout pass that places one prize view per section on a circle and fills sectionMap
 * (reward id to section) and bonusViews (section to view); a size change redoes it.
 * startNonStopSpin chains turns through onSpinFinished, which checks the stop and cancel flags at
 * the end of each turn. A stop runs spinToSection, which spins extra laps to the target, records
 * currentSection, then scales that section's prize view and runs the callback.
 */
package com.drabenex.preguntados.bonusroulette.v3.presentation.roulette;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.view.IdentityFloatFunction;
import com.drabenex.preguntados.bonusroulette.v3.common.presentation.roulette.view.BonusRoulettePrizeView;
import com.drabenex.preguntados.bonusroulette.v3.common.presentation.roulette.view.BonusRoulettePrizeViewFactory;
import com.drabenex.preguntados.bonusroulette.v3.common.presentation.roulette.view.RouletteInterpolator;
import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette;
import com.drabenex.preguntados.bonusroulette.v3.di.BonusRouletteDI;
import com.drabenex.preguntados.bonusroulette.v3.presentation.roulette.resource.RouletteResourcesProvider;
import com.drabenex.preguntados.bonusroulette.v3.presentation.roulette.viewmodel.RewardViewModel;
import com.drabenex.preguntados.model.validation.Preconditions;

import com.annimon.stream.function.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BonusRouletteView extends ConstraintLayout {

    public static final int ONE_SPIN_IN_DEGREES = 360;
    private static final int ONE_SPIN_DURATION_IN_MILLIS = 1000;
    private static final float INTERNAL_ROULETTE_RADIO = 0.6F;
    private static final int NON_STOP_SPIN_ANIMATION_DURATION_IN_MILLIS = 300;
    private static final int SECTION_COUNT = 7;
    /**
     * 360 / 7 ≈ 51.43 degrees; the same value as SECTION_ANGLE. Prize placement uses this one, and
     * the spin math uses SECTION_ANGLE.
     */
    private static final float SECTION_DEGREES = (float) ONE_SPIN_IN_DEGREES / SECTION_COUNT;
    /**
     * Each RotateAnimation starts again from 0 degrees, so every rotation adds the circular
     * distance from this section to currentSection.
     */
    private static final int START_POSITION = 3;
    private static final int MAX_LAPS = 5;
    private static final int MIN_LAPS = 3;
    private static final float SECTION_ANGLE = (float) ONE_SPIN_IN_DEGREES / SECTION_COUNT;

    /**
     * Maps a reward id to a section index from 0 to 6. mapSectionsToPrizes fills it and
     * stopInSection reads it.
     */
    private LongSparseArray<Integer> sectionMap;
    /**
     * sectionToStop and mustStopInSection hold a stop request until the running non-stop turn
     * ends.
     */
    private int sectionToStop;
    private boolean mustStopInSection;

    private FrameLayout rouletteContainerView;
    private ImageView rouletteCenterView;
    private int currentSection = START_POSITION;

    private RouletteInterpolator decelareteRouletteInterporlator;

    /**
     * Cleared once the spin sound plays, so chained non-stop turns play it once; spinToSection
     * arms it again for the next spin.
     */
    private boolean mustPlaySpinSound = true;
    private int viewSize;
    private float rouletteRadio;
    private float rouletteInternalRadio;
    private RouletteInterpolator rouletteInterpolator;

    private RouletteResourcesProvider rouletteResourceProvider;

    private List<RewardViewModel> rewardViewModels;
    private Map<Integer, BonusRoulettePrizeView> bonusViews;
    private Runnable spinEndAction;
    private boolean mustCancelSpin;
    private boolean rouletteNudged;
    private ImageView backgroundImage;

    public BonusRouletteView(Context context) {
        super(context);
        initViews();
    }

    public BonusRouletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void bindRewards(List<RewardViewModel> rewardViewModels,
            RouletteResourcesProvider rouletteResourceProvider) {

        this.rewardViewModels = rewardViewModels;
        this.rouletteResourceProvider = rouletteResourceProvider;

        this.sectionMap.clear();
        this.bonusViews.clear();

        postPrizeLayout(rewardViewModels);
        // The first bind adds 90 degrees to the container's own rotation; later binds keep it.
        nudgeRouletteRotation();
    }

    public void cancelNonStopSpin() {
        mustCancelSpin = true;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Prize positions depend on the container width, so they are rebuilt on a size change once
        // rewards are bound.
        if (rewardViewModels != null && !rewardViewModels.isEmpty()) {

            sectionMap.clear();
            bonusViews.clear();

            // Child 0 of the container is kept; only the prize views added after it are removed.
            rouletteContainerView.removeViews(1, rouletteContainerView.getChildCount() - 1);
            postPrizeLayout(rewardViewModels);
        }
    }

    private void postPrizeLayout(List<RewardViewModel> rewardViewModels) {

        // Posting defers the layout to a later run of the UI thread, so the container width is
        // read after measurement instead of as 0 before the first layout.
        rouletteContainerView.post(() -> placePrizeViews(rewardViewModels));
    }

    private void placePrizeViews(List<RewardViewModel> view) {

        // Removing here too stops repeated posts, from bindRewards and onSizeChanged, from
        // stacking duplicate prize views.
        rouletteContainerView.removeViews(1, rouletteContainerView.getChildCount() - 1);
        List<BonusRoulettePrizeView> views = computeLayoutAndCreatePrizes(view);

        mapSectionsToPrizes(view, views);
    }

    public void setBackgroundImageResId(int rouletteSkin) {
        backgroundImage.setImageResource(rouletteSkin);
    }

    public void startNonStopSpin() {

        this.playSpinSoundOnce();

        animateRotation(ONE_SPIN_IN_DEGREES, NON_STOP_SPIN_ANIMATION_DURATION_IN_MILLIS,
                () -> this.onSpinFinished(),
                getSpinInterpolator());
    }

    public void stopInSection(long id, Runnable onSectionStopped) {

        // The section is only recorded here. The wheel keeps turning until the running non-stop
        // turn ends and onSpinFinished sees mustStopInSection, so this takes effect only while
        // startNonStopSpin is running.
        int section = sectionMap.get(id);

        checkSectionIndex(section);

        sectionToStop = section;
        mustStopInSection = true;

        // The caller's callback is not run directly; it is passed to the winning view's
        // executeScaleAnimation once the stopping spin ends.
        this.spinEndAction = () -> this.scaleBonusView(section, onSectionStopped);
    }

    private void scaleBonusView(int viewIndex, Runnable endAction) {
        bonusViews.get(viewIndex)
                .executeScaleAnimation(endAction);
    }

    private Interpolator getSpinInterpolator() {

        if (rouletteInterpolator == null) {
            rouletteInterpolator = new RouletteInterpolator(rouletteCenterView, 85,
                    new IdentityFloatFunction());
        }

        // The interpolator is created once; each call resets its final rotation to the container's
        // current rotation plus one full turn.
        rouletteInterpolator.setFinalRouletteRotation(
                rouletteContainerView.getRotation() + ONE_SPIN_IN_DEGREES, SECTION_ANGLE);

        return rouletteInterpolator;
    }

    private void playSpinSoundOnce() {

        if (mustPlaySpinSound) {
            mustPlaySpinSound = false;
            BonusRouletteDI.INSTANCE.getAudioPlayer().playRouletteSpin();
        }
    }

    private void nudgeRouletteRotation() {
        if (rouletteNudged) {
            return;
        }
        rouletteNudged = true;
        // setRotation changes the container's view property, and RotateAnimation transforms are
        // applied on top of it, so this offset stays under every later spin.
        rouletteContainerView.setRotation(rouletteContainerView.getRotation() + 90);
        rouletteContainerView.requestLayout();
    }

    private long durationForDegrees(float degrees) {
        float oneRotation = (degrees / ONE_SPIN_IN_DEGREES);
        return (long) (oneRotation * ONE_SPIN_DURATION_IN_MILLIS);
    }

    private int toDisplayIndex(int index) {
        return index + 1;
    }

    private void spinToSection(int toSection, Runnable endAction) {

        this.mustStopInSection = false;
        this.mustPlaySpinSound = true;

        float randomLaps = randomLapCount();

        // The offset from the start position is added in animateRotation
        float degrees = computeSpinAngle(currentSection, toSection, randomLaps);

        // From section 3 to section 1 with 3 laps: 2 × 51.43 = 102.86 plus 1080 gives 1182.86
        // degrees, and at 1000 ms per turn the duration is 3285 ms after the cast to long.
        long duration = durationForDegrees(degrees);
        // With those values, 3285 / 3 laps / 7 sections gives 156 ms, which sets up the decelerate
        // interpolator.
        long pieceDuration = computeLapDuration(randomLaps, duration);

        animateRotation(degrees, duration, wrapRunnable(endAction),
                getDecelerateInterpolator(pieceDuration, degrees));

        // This is set only after animateRotation has read the old value for its offset. The offset
        // of (3 − old) sections and the spin of (old − target) sections add up, modulo 7, to (3 −
        // target), so the final angle depends only on the target and the laps.
        currentSection = toSection;
    }

    @NonNull
    private Runnable wrapRunnable(Runnable endAction) {
        return endAction::run;
    }

    private long computeLapDuration(float laps, long duration) {
        return (long) ((duration / laps) / SECTION_COUNT);
    }

    private void onSpinFinished() {

        // A stop is checked before the cancel flag. A pending cancel is then cleared, so the next
        // non-stop run is not affected.
        if (mustStopInSection) {

            resetCancelFlag();
            // The stopping spin ends by running spinEndAction rather than onSpinFinished, so the
            // chain of turns ends here.
            spinToSection(sectionToStop, spinEndAction);

        } else if (!mustCancelSpin) {

            this.startNonStopSpin();
        } else {

            resetCancelFlag();
        }
    }

    private void resetCancelFlag() {
        mustCancelSpin = false;
    }

    private List<BonusRoulettePrizeView> computeLayoutAndCreatePrizes(List<RewardViewModel> view) {

        rouletteRadio = getContainerHalfWidth();
        // For a 600 px wide container: radius 300, prize views 150 px square, prize circle radius
        // 180.
        viewSize = (int) (rouletteRadio / 2.0F);
        rouletteInternalRadio = INTERNAL_ROULETTE_RADIO * rouletteRadio;

        List<BonusRoulettePrizeView> views = createPrizeViews(view);
        return views;
    }

    private List<BonusRoulettePrizeView> createPrizeViews(List<RewardViewModel> view) {

        BonusRoulettePrizeViewFactory factory = new BonusRoulettePrizeViewFactory(getContext(),
                rouletteResourceProvider);

        List<BonusRoulettePrizeView> views = new ArrayList<>();

        // Exactly seven views are made, from rewards 0 to 6, and mapSectionsToPrizes reads views
        // by reward index, so the reward list must have exactly seven entries.
        for (int i = 0; i < SECTION_COUNT; i++) {

            BonusRoulettePrizeView prizeView = factory.createViewFrom(view.get(i),
                    toDisplayIndex(i));
            placePrizeView(toDisplayIndex(i), prizeView);

            views.add(prizeView);
        }

        return views;
    }

    // Number of sections to advance from the first to the second section, wrapping around the wheel
    private float circularDistance(int firstSection, int secondSection) {

        // (3, 1) gives 2 and (1, 3) gives 7 − 2 = 5: the distance is (first − second) taken modulo
        // 7.
        if (firstSection >= secondSection) {
            return absDifference(firstSection, secondSection);
        } else {
            return SECTION_COUNT - absDifference(firstSection, secondSection);
        }
    }

    private void placePrizeView(int sectionIndex, BonusRoulettePrizeView prizeView) {

        // For section 1 in that 600 px container, the angle is −25.71°, the polar point is (162.2,
        // −78.1), shifting by the radius gives (462.2, 221.9), and shifting by half the view size
        // gives (387.2, 146.9); the view is turned 64.29°.
        float angle = sectionRotation(sectionIndex);
        PointF position = sectionPosition(angle);

        prizeView.setX(position.x);
        prizeView.setY(position.y);
        prizeView.setRotation(angle + 90);
        rouletteContainerView.addView(prizeView, viewSize, viewSize);
    }

    private void animateRotation(float angleToSpin, long durationInMillis,
            Runnable onAnimationFinished,
            Interpolator interpolator) {

        // With currentSection 3 this adds 0; with 1 it adds 102.86 degrees.
        float sectionRotation = sectionDistanceAngle(START_POSITION, currentSection);
        Animation rotateAnimation = createRotateAnimation(
                angleToSpin + sectionRotation,
                onAnimationFinished);

        rotateAnimation.setDuration(durationInMillis);
        rotateAnimation.setInterpolator(interpolator);
        // fillAfter keeps the end transform after the animation stops, so the wheel stays where it
        // landed until the next animation replaces it.
        rotateAnimation.setFillAfter(true);

        rouletteContainerView.startAnimation(rotateAnimation);
    }

    @NonNull
    private Animation createRotateAnimation(float angleToSpin, Runnable onAnimationFinished) {

        Animation rotateAnimation = new RotateAnimation(
                0,
                angleToSpin,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);

        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onAnimationFinished.run();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return rotateAnimation;
    }

    private float sectionRotation(float section) {
        float degrees = section * SECTION_DEGREES;
        float offset = SECTION_DEGREES / 2f;
        // Section 1 gives −(51.43 − 25.71) = −25.71 and section 7 gives −334.29, each at the
        // middle of its slice.
        return -1f * (degrees - offset);
    }

    private int getContainerHalfWidth() {
        return rouletteContainerView.getWidth() / 2;
    }

    private PointF sectionPosition(float rotationDegrees) {

        PointF position = polarToPoint(rouletteInternalRadio, rotationDegrees);

        // polarToPoint measures from the container center. Adding the radius moves the point to
        // the container's top-left origin, and subtracting half the view size centers the view on
        // it.
        offsetByRadius(position);
        offsetToCenter(position);

        return position;
    }

    private void offsetToCenter(PointF position) {
        position.offset(-viewSize / 2, -viewSize / 2);
    }

    private void offsetByRadius(PointF position) {
        position.offset(rouletteRadio, rouletteRadio);
    }

    public final RouletteInterpolator getDecelerateInterpolator(long animationDuration, float rotation) {

        // The instance is built with the first duration passed; later calls update only the final
        // rotation, so later durations do not reach it.
        if (decelareteRouletteInterporlator == null) {
            decelareteRouletteInterporlator = new RouletteInterpolator(rouletteCenterView,
                    animationDuration, createEaseFunction());
        }
        decelareteRouletteInterporlator.setFinalRouletteRotation(rotation, SECTION_ANGLE);
        return decelareteRouletteInterporlator;
    }

    private Function<Float, Float> createEaseFunction() {
        return BonusRouletteView::easeOutCubic;
    }

    private static Float easeOutCubic(Float input) {
        // 0 maps to 0, 0.5 to 0.875 and 1 to 1, so the motion is fast at first and slows near the
        // end.
        return (float) (1 - Math.pow(1 - input, 3));
    }

    private void checkSectionIndex(long id) {
        Preconditions.checkArgument(id >= 0);
        // The upper bound is toDisplayIndex(7) = 8, exclusive, so values 0 through 7 pass.
        Preconditions.checkArgument(id < toDisplayIndex(SECTION_COUNT));
    }

    private float randomLapCount() {
        // nextInt(5 − 3) + 3 yields 3 or 4 laps.
        return new Random().nextInt(MAX_LAPS - MIN_LAPS) + MIN_LAPS;
    }

    private float degreesFromTurns(float turns) {
        return turns * ONE_SPIN_IN_DEGREES;
    }

    private float sectionDistanceAngle(int firstSection, int secondSection) {
        return circularDistance(firstSection, secondSection) * SECTION_ANGLE;
    }

    private float computeSpinAngle(int firstSection, int secondSection, float turns) {
        return sectionDistanceAngle(firstSection, secondSection) + degreesFromTurns(turns);
    }

    private long absDifference(int firstSection, long secondSection) {
        return Math.abs(secondSection - firstSection);
    }

    // Sections are numbered in reverse order of the reward list
    private void mapSectionsToPrizes(List<RewardViewModel> view, List<BonusRoulettePrizeView> views) {
        int lastIndex = view.size() - 1;
        for (int i = lastIndex; i >= 0; i--) {
            // With seven rewards, reward 0 gets section 6 and reward 6 gets section 0, and
            // bonusViews holds, for each section, the view made from that reward.
            sectionMap.put(view.get(i).getId(), lastIndex - i);
            bonusViews.put(lastIndex - i, views.get(i));
        }
    }

    private PointF polarToPoint(float length, float angle) {
        // Angles are in degrees, and screen y grows downward, so a negative angle puts the point
        // above the center.
        return new PointF((float) Math.cos(Math.toRadians(angle)) * length,
                length * (float) Math.sin(Math.toRadians(angle)));
    }

    private void initViews() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.view_bonus_roulette, this, true);

        rouletteContainerView = findViewById(R.id.roulette_container);
        rouletteCenterView = findViewById(R.id.roulette_willy);
        rouletteResourceProvider = RouletteResourcesProvider.create(BonusRoulette.Skin.ORIGINAL);
        sectionMap = new LongSparseArray<>();
        backgroundImage = findViewById(R.id.roulette_image_background);
        bonusViews = new HashMap<>();
    }
}
