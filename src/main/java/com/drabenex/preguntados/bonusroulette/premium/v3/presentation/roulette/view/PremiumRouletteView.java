/*
 * Custom layout that draws a seven-section prize wheel and drives its spins. bindRewards stores
 * the rewards and posts prize-view creation until the container has a width. Each prize view is
 * placed on a circle at 0.6 of the container's half width, and each reward id is mapped to a
 * 0-based section. startNonStopSpin plays one 300 ms lap after another, and each lap ends in
 * onSpinAnimationEnd, which keeps looping until cancelNonStopSpin or stopInSection sets a flag. A
 * stop request turns the next lap end into a decelerating spin of 3 or 4 extra laps onto the
 * target section, then scales that section's prize view and runs the caller's action.
 * currentSection carries the resting position between spins, so each RotateAnimation, which starts
 * from 0, can add the right offset.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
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
import com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.view.PremiumRoulettePrizeView;
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette.resource.PremiumRouletteResourcesProvider;
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette.viewmodel.RewardViewModel;
import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette;
import com.drabenex.preguntados.bonusroulette.v3.di.BonusRouletteDI;
import com.drabenex.preguntados.model.validation.Preconditions;

import com.annimon.stream.function.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class PremiumRouletteView extends ConstraintLayout {

    public static final int ONE_SPIN_IN_DEGREES = 360;

    /**
     * Section the wheel is treated as resting on before any spin; currentSection starts here, so
     * the first offset in animateRouletteRotation is 0.
     */
    private static final int START_POSITION = 3;
    /**
     * Lap bounds for pickRandomLapCount, which yields 3 or 4 because its upper bound is MAX_LAPS -
     * 1.
     */
    private static final int MIN_LAPS = 3;
    private static final int MAX_LAPS = 5;
    private static final int SECTION_COUNT = 7;
    private static final int NON_STOP_SPIN_ANIMATION_DURATION_IN_MILLIS = 300;
    private static final int ONE_SPIN_DURATION_IN_MILLIS = 1000;
    /**
     * About 51.43 degrees per section.
     */
    private static final float SECTION_DEGREES = 360.0F / SECTION_COUNT;
    private static final float SECTION_ANGLE = SECTION_DEGREES;
    /**
     * Fraction of the container radius at which prize views are centered.
     */
    private static final float INTERNAL_ROULETTE_RADIO = 0.6F;

    private FrameLayout rouletteContainerView;
    private ImageView rouletteCenterView;
    /**
     * Set by cancelNonStopSpin and read at the end of each non-stop lap; cleared once it has
     * stopped the loop or when a stop-in-section spin starts.
     */
    private boolean mustCancelSpin;

    /**
     * Prize view width and height in pixels, half of rouletteRadio, which is itself half the
     * container width.
     */
    private int viewSize;
    private float rouletteRadio;
    private float rouletteInternalRadio;
    /**
     * Reward id to 0-based section, filled in bindViewsToRewards and read by stopInSection.
     */
    private LongSparseArray<Integer> sectionMap;
    private List<RewardViewModel> rewardViewModels;
    /**
     * Section the wheel rests on after the last targeted spin; spinToSection updates it right
     * after its animation starts.
     */
    private int currentSection = START_POSITION;
    /**
     * stopInSection fills this flag, sectionToStop and spinEndAction; onSpinAnimationEnd consumes
     * them when the running lap ends.
     */
    private boolean mustStopInSection;
    private int sectionToStop;
    private PremiumRouletteResourcesProvider rouletteResourceProvider;
    private Runnable spinEndAction;
    /**
     * Lets the spin sound play once per run of non-stop laps; spinToSection re-arms it.
     */
    private boolean mustPlaySpinSound = true;
    private ImageView backgroundImage;
    /**
     * 0-based section to prize view, keyed the same way as the values of sectionMap.
     */
    private Map<Integer, PremiumRoulettePrizeView> bonusViews;

    // Cubic ease-out: fast start, slowing down towards the end.
    private static Float easeOutCubic(Float x) {
        // For example x = 0.5 gives 1 - 0.125 = 0.875.
        return (float) (1.0 - Math.pow(1.0 - x, 3.0));
    }

    public PremiumRouletteView(Context context) {
        super(context);
        // initViews creates the maps and looks up the child views, so it has to run in every
        // constructor before any other method.
        initViews();
    }

    public PremiumRouletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Cached interpolators: the decelerating one is rebuilt when decelerationDuration changes, and
     * the non-stop one is built once.
     */
    private com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.view.RouletteInterpolator decelareteRouletteInterporlator;
    private long decelerationDuration;
    private com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.view.RouletteInterpolator rouletteInterpolator;

    private void setupPrizeViews(final List<RewardViewModel> rewards) {
        List<PremiumRoulettePrizeView> prizeViews = measureRouletteSizes(rewards);
        // Binding needs the prize views that measuring creates, so it has to follow it.
        bindViewsToRewards(rewards, prizeViews);
    }

    private void scaleBonusView(int sectionIndex, Runnable runnable) {
        // sectionIndex is the 0-based section from sectionMap; the runnable is handed to the prize
        // view's executeScaleAnimation.
        PremiumRoulettePrizeView bonusView = bonusViews.get(sectionIndex);
        bonusView.executeScaleAnimation(runnable);
    }

    private float pickRandomLapCount() {
        Random random = new Random();
        // nextInt((5 - 1) - 3 + 1) is nextInt(2), so the result is 3 or 4 laps.
        return random.nextInt((MAX_LAPS - 1) - MIN_LAPS + 1) + MIN_LAPS;
    }

    private float turnsToDegrees(float spins) {
        return ONE_SPIN_IN_DEGREES * spins;
    }

    private Interpolator getRouletteInterpolator() {
        // Built once with 85 and an identity function; later calls only update its final rotation.
        if (rouletteInterpolator == null)
            rouletteInterpolator = new com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.view.RouletteInterpolator(rouletteCenterView, 85, new
                    IdentityFloatFunction());

        // Container rotation plus one lap, e.g. 90 after nudgeRouletteRotation gives 450.
        float finalRotation = rouletteContainerView.getRotation() + ONE_SPIN_IN_DEGREES;
        rouletteInterpolator.setFinalRouletteRotation(finalRotation, SECTION_ANGLE);
        return rouletteInterpolator;
    }

    private void playSpinSoundIfNeeded() {
        // The flag is cleared first, so later laps of the same non-stop run stay silent.
        if (mustPlaySpinSound) {
            mustPlaySpinSound = false;
            playRouletteSpinSound();
        }
    }

    private void playRouletteSpinSound() {
        BonusRouletteDI.INSTANCE.getAudioPlayer().playRouletteSpin();
    }

    private void nudgeRouletteRotation() {
        // Sets a quarter turn, so repeated bindRewards calls do not accumulate.
        rouletteContainerView.setRotation(360.0F/4.0F);
        rouletteContainerView.requestLayout();
    }

    private long degreesToMillis(float rotationInDegrees) {
        // One lap per second: 1337.14 degrees gives 3714 ms.
        return (long) ((rotationInDegrees / ONE_SPIN_IN_DEGREES) * ONE_SPIN_DURATION_IN_MILLIS);
    }

    private int toOneBasedIndex(int index) {
        return index + 1;
    }

    public void bindRewards(List<RewardViewModel> rewards,
                            PremiumRouletteResourcesProvider skin) {
        rewardViewModels = rewards;
        rouletteResourceProvider = skin;
        // Old mappings are cleared at once; new ones arrive only when the posted setup runs.
        sectionMap.clear();
        bonusViews.clear();
        postBindRewards(rewards);
        nudgeRouletteRotation();
    }

    public void cancelNonStopSpin() {
        // Only sets a flag: the current lap finishes and the loop stops at its end, unless a
        // stop-in-section request is also pending, which takes priority.
        this.mustCancelSpin = true;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Rebuilds only if rewards were bound; sizes are measured again from the new container
        // width inside the posted setup.
        if (rewardViewModels != null && !rewardViewModels.isEmpty()) {
            sectionMap.clear();
            bonusViews.clear();

            // Keep the first child, drop the previously placed prize views.
            rouletteContainerView.removeViews(1, rouletteContainerView.getChildCount() - 1);
            postBindRewards(rewardViewModels);
        }
    }

    public void setBackgroundImageResId(int imageResId) {
        backgroundImage.setImageResource(imageResId);
    }

    public void startNonStopSpin() {
        playSpinSoundIfNeeded();
        // Each 300 ms lap ends in onSpinAnimationEnd, which decides whether to start the next one.
        animateRouletteRotation(ONE_SPIN_IN_DEGREES, NON_STOP_SPIN_ANIMATION_DURATION_IN_MILLIS,
                this::onSpinAnimationEnd, getRouletteInterpolator());
    }

    private void spinToSection(final int sectionTarget, Runnable endAction) {
        // Clears the request that led here and re-arms the spin sound for the next non-stop run.
        mustStopInSection = false;
        mustPlaySpinSound = true;
        float laps = pickRandomLapCount();
        // Example: from section 3 to 5 with 3 laps the distance is 7 - 2 = 5 sections, giving
        // 257.14 + 1080 = 1337.14 degrees, 3714 ms, and 3714 / 3 / 7 = 176 ms per section.
        float degrees = computeTargetRotation(currentSection, sectionTarget, laps);

        long spinDurationInMillis = degreesToMillis(degrees);
        long sectionDurationInMillis = computeSectionDuration(laps, spinDurationInMillis);
        animateRouletteRotation(
                degrees,
                spinDurationInMillis,
                wrapEndAction(endAction),
                getDecelerateInterpolator(sectionDurationInMillis, degrees)
        );
        // Updated after the animation starts, so this spin's offset still uses the old section
        // while the next spin starts from the target.
        this.currentSection = sectionTarget;
    }

    @NonNull
    private Runnable wrapEndAction(Runnable endAction) {
        // A bound method reference evaluates endAction at once, so a null endAction throws
        // NullPointerException here rather than when the animation ends.
        return endAction::run;
    }

    public void stopInSection(long rewardId, Runnable endAction) {
        // An id that was never bound makes get return null, and unboxing it throws
        // NullPointerException.
        int sectionTarget = sectionMap.get(rewardId);
        checkSectionIndex(sectionTarget);

        this.sectionToStop = sectionTarget;
        this.mustStopInSection = true;
        // Captured here and run only after the targeted spin ends.
        this.spinEndAction = () -> scaleBonusView(sectionTarget, endAction);
    }

    private void onSpinAnimationEnd() {
        // A stop request takes priority over a cancel and starts the decelerating spin, whose end
        // action does not come back here.
        if (mustStopInSection) {
            resetCancelSpin();
            spinToSection(sectionToStop, spinEndAction);
        } else {
            if (!mustCancelSpin) {
                startNonStopSpin();
            } else {
                resetCancelSpin();
            }
        }
    }

    private PointF polarToPoint(float radio, float angleInDegrees) {
        // Angle 0 points along +x, and because screen y grows downward, positive angles turn
        // clockwise.
        return new PointF(
                (float) Math.cos(Math.toRadians(angleInDegrees)) * radio,
                radio * (float) Math.sin(Math.toRadians(angleInDegrees))
        );
    }

    private void centerOffsetByViewSize(PointF position) {
        // Integer division: a viewSize of 100 shifts by 50, so the view is centered on the point.
        position.offset(-(viewSize / 2), -(viewSize / 2));
    }

    private void offsetByRouletteRadius(PointF position) {
        // Moves the origin from the wheel center to the container's top-left corner.
        position.offset(rouletteRadio, rouletteRadio);
    }

    // Prize views are built once the container has been laid out and has a width.
    private void postBindRewards(List<RewardViewModel> rewards) {
        rouletteContainerView.post(() -> setupPrizeViews(rewards));
    }

    private void checkSectionIndex(long rewardId) {
        // Receives a section index from stopInSection and accepts 0 through 7, since
        // toOneBasedIndex(SECTION_COUNT) is 8; other values fail through Preconditions.
        Preconditions.checkArgument(rewardId >= 0);
        Preconditions.checkArgument(rewardId < (toOneBasedIndex(SECTION_COUNT)));
    }

    private List<PremiumRoulettePrizeView> createPrizeViews(List<RewardViewModel> rewards) {
        PremiumRoulettePrizeViewFactory viewFactory = new PremiumRoulettePrizeViewFactory(getContext(), rouletteResourceProvider);
        List<PremiumRoulettePrizeView> prizeViews = new ArrayList<>();

        // Reads rewards 0 to 6, so fewer than seven rewards throws; reward i is drawn at one-based
        // section i + 1.
        for (int i = 0; i < SECTION_COUNT; i++) {
            PremiumRoulettePrizeView prizeView = viewFactory.createViewFrom(rewards.get(i), toOneBasedIndex(i));
            placePrizeView(toOneBasedIndex(i), prizeView);
            prizeViews.add(prizeView);
        }

        return prizeViews;
    }

    private void placePrizeView(int section, PremiumRoulettePrizeView prizeView) {
        // For a 400 px container, section 1 is at -25.71 degrees, so the polar point (108.1,
        // -52.1) becomes (308.1, 147.9) and then (258.1, 97.9).
        float degrees = sectionToAngle(section);
        PointF position = getSectionPosition(degrees);
        prizeView.setX(position.x);
        prizeView.setY(position.y);
        prizeView.setRotation(degrees + 360.0F/4.0F);
        // Each prize view is viewSize square, e.g. 100 px for a 400 px container.
        rouletteContainerView.addView(prizeView, this.viewSize, this.viewSize);
    }

    private void animateRouletteRotation(float targetRotation, long duration, Runnable endAction,
                                         Interpolator interpolator) {
        // The animation starts from zero, so add the offset of the current section.
        targetRotation += getSectionsAngle(START_POSITION, currentSection);

        Animation rotateAnimation = createRotateAnimation(targetRotation, endAction);
        rotateAnimation.setDuration(duration);
        rotateAnimation.setInterpolator(interpolator);
        // Keeps the end transform while the view's own rotation stays unchanged, so the next
        // animation starting at 0 relies on the offset above to continue from here.
        rotateAnimation.setFillAfter(true);

        rouletteContainerView.startAnimation(rotateAnimation);
    }

    // Angle of the middle of a section, counter-clockwise.
    private float sectionToAngle(float section) {
        // Section 1 gives -(51.43 - 25.71) = -25.71, and section 7 gives -334.29.
        return -1 * ((section * SECTION_DEGREES)
                - (SECTION_DEGREES / 2));
    }

    private int getContainerHalfWidth() {
        return rouletteContainerView.getWidth() / 2;
    }

    private PointF getSectionPosition(float degrees) {
        PointF position = polarToPoint(rouletteInternalRadio, degrees);
        offsetByRouletteRadius(position);
        centerOffsetByViewSize(position);
        return position;
    }

    private void resetCancelSpin() {
        mustCancelSpin = false;
    }

    private long computeSectionDuration(float laps, long spinDurationInMillis) {
        // Time per section at average speed, e.g. 3714 / 3 / 7 = 176 ms.
        return (long) (spinDurationInMillis / laps / SECTION_COUNT);
    }

    private List<PremiumRoulettePrizeView> measureRouletteSizes(List<RewardViewModel> rewards) {
        // For a 400 px wide container this gives radius 200, viewSize 100 and internal radius 120.
        rouletteRadio = getContainerHalfWidth();
        viewSize = (int) (rouletteRadio / 2);
        rouletteInternalRadio = rouletteRadio * INTERNAL_ROULETTE_RADIO;
        return createPrizeViews(rewards);
    }

    @NonNull
    private Animation createRotateAnimation(float targetRotation, Runnable endAction) {
        // Pivots on the container's center; each animation runs from 0 to targetRotation, not from
        // the previous end angle.
        Animation rotateAnimation = new RotateAnimation(0.0F, targetRotation, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Drives the spin loop by running either onSpinAnimationEnd or the caller's stop
                // action.
                endAction.run();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return rotateAnimation;
    }

    private com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.view.RouletteInterpolator getDecelerateInterpolator(long animationDurationInMillis, float finalSection) {
        // Built again when the section duration changes; otherwise only the final rotation is
        // updated.
        if (decelareteRouletteInterporlator == null || decelerationDuration != animationDurationInMillis) {
            decelerationDuration = animationDurationInMillis;
            this.decelareteRouletteInterporlator = new com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.view.RouletteInterpolator(rouletteCenterView,
                    animationDurationInMillis,
                    createEasingFunction()
            );
        }

        this.decelareteRouletteInterporlator.setFinalRouletteRotation(finalSection, SECTION_ANGLE);
        return decelareteRouletteInterporlator;
    }

    @NonNull
    private Function<Float, Float> createEasingFunction() {
        return value -> easeOutCubic(value);
    }

    private float getSectionsAngle(int from, int to) {
        // From 3 to 5 this gives 5 sections, about 257.14 degrees.
        float distance = getSectionDistance(from, to);
        return distance * SECTION_DEGREES;
    }

    private float computeTargetRotation(int from, int to, float laps) {
        return getSectionsAngle(from, to) + turnsToDegrees(laps);
    }

    private long absDifference(long first, int second) {
        return Math.abs(first - second);
    }

    private float getSectionDistance(int from, int to) {
        // Counts sections as (from - to) mod 7: 5 to 3 is 2, 3 to 5 is 5, and equal sections give
        // 0, so a same-section target spins whole laps only.
        if (from >= to) {
            return absDifference(from, to);
        } else {
            return SECTION_COUNT - absDifference(from, to);
        }
    }

    // Rewards are mapped to sections in reverse order.
    private void bindViewsToRewards(List<RewardViewModel> rewards,
                                    List<PremiumRoulettePrizeView> prizeViews) {
        // Works with exactly seven rewards: reward 6 maps to section 0 and reward 0 to section 6,
        // while more than seven would read past prizeViews.
        for (int i = rewards.size() - 1, section = 0; i >= 0; i--, section++) {
            sectionMap.put(rewards.get(i).getId(), section);
            bonusViews.put(section, prizeViews.get(i));
        }
    }

    private void initViews() {
        inflate(this.getContext(), R.layout.view_premium_roulette, this);
        rouletteContainerView = findViewById(R.id.roulette_container);
        rouletteCenterView = findViewById(R.id.roulette_willy);

        // Default skin, used until bindRewards supplies one.
        rouletteResourceProvider = PremiumRouletteResourcesProvider.create(BonusRoulette.Skin.ORIGINAL);
        sectionMap = new LongSparseArray<>();
        backgroundImage = findViewById(R.id.roulette_image_background);
        bonusViews = new HashMap<>();
    }
}
