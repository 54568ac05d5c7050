/*
 * Draws a seven-section prize wheel and drives its spin. bindRewards clears old prize tiles and
 * posts their placement, which reads the container's width to put each tile on a circle and
 * records which tile belongs to each reward id. startNonStopSpin repeats 300 ms full turns through
 * onSpinFinished until one of two things happens. If stopInSection arms a stop, the next finish
 * becomes one long decelerating spinToSection followed by the winning tile's bounce. If
 * cancelNonStopSpin is called, the loop ends. Each rotation is offset by the distance from
 * START_POSITION to currentSection, which spinToSection updates.
 */
package com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.view;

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
import com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.resource.PremiumRouletteResourcesProvider;
import com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.viewmodel.RewardViewModel;
import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette;
import com.drabenex.preguntados.bonusroulette.v2.di.BonusRouletteDI;
import com.drabenex.preguntados.model.validation.Preconditions;

import com.annimon.stream.function.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class PremiumRouletteView extends ConstraintLayout {

    /**
     * Prize tiles are centred at 0.6 of the half-width from the wheel's centre.
     */
    private static final float INTERNAL_ROULETTE_RADIO = 0.6f;
    /**
     * pickRandomLaps draws nextInt(MAX_LAPS - MIN_LAPS), which is 0 or 1, so a final spin makes 3
     * or 4 full turns plus the section distance.
     */
    private static final int MAX_LAPS = 5;
    private static final int MIN_LAPS = 3;
    /**
     * One full turn of the looping spin lasts 300 ms; final spins instead take 1000 ms per 360
     * degrees.
     */
    private static final int NON_STOP_SPIN_ANIMATION_DURATION_IN_MILLIS = 300;
    private static final int ONE_SPIN_DURATION_IN_MILLIS = 1000;
    private static final float SECTION_ANGLE = 51.42857F;
    private static final int SECTION_COUNT = 7;
    /**
     * 360 divided by SECTION_COUNT.
     */
    private static final float SECTION_DEGREES = 51.42857F;
    /**
     * currentSection starts here, so the first offset in animateRotation is zero.
     */
    private static final int START_POSITION = 3;

    public static final int ONE_SPIN_IN_DEGREES = 360;

    private int currentSection = START_POSITION;

    /**
     * Maps a reward id to its key in bonusViews; filled by mapSectionsToViews.
     */
    private LongSparseArray<Integer> sectionMap;

    private ImageView rouletteCenterView;

    private FrameLayout rouletteContainerView;
    private Map<Integer, PremiumRoulettePrizeView> bonusViews;
    private List<RewardViewModel> rewardViewModels;
    /**
     * Set by stopInSection and read when a looping spin finishes.
     */
    private int sectionToStop;

    /**
     * Runs the winning tile's bounce and then the caller's action.
     */
    private Runnable spinEndAction;
    /**
     * Half the container width, 60% of that, and half of the half-width; all computed at placement
     * time from the laid-out width.
     */
    private float rouletteRadio;
    private float rouletteInternalRadio;
    private int viewSize;

    private ImageView backgroundImage;

    private RouletteInterpolator decelareteRouletteInterporlator;
    private long decelerationDuration;
    private RouletteInterpolator rouletteInterpolator;

    /**
     * Lets the spin sound play once per chain of looping spins; spinToSection turns it back on.
     */
    private boolean mustPlaySpinSound = true;
    /**
     * Checked in onSpinFinished; a pending stop takes priority over a pending cancel.
     */
    private boolean mustStopInSection;
    private boolean mustCancelSpin;

    private PremiumRouletteResourcesProvider rouletteResourceProvider;


    public PremiumRouletteView(Context context) {
        super(context);
        initViews();
    }

    public PremiumRouletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_premium_roulette, this, true);
        rouletteContainerView = (FrameLayout) findViewById(R.id.roulette_container);
        rouletteCenterView = (ImageView) findViewById(R.id.roulette_willy);
        // Until bindRewards supplies a provider, prize tiles use the ORIGINAL skin.
        rouletteResourceProvider = PremiumRouletteResourcesProvider.create(BonusRoulette.Skin.ORIGINAL);


        sectionMap = new LongSparseArray<>();

        backgroundImage = (ImageView) findViewById(R.id.roulette_image_background);

        bonusViews = new HashMap<>();
    }

    /**
     * Prizes are placed only in a later post, after the container has a width. The container's
     * rotation is set to 90 degrees, however often this is called.
     */
    public void bindRewards(List<RewardViewModel> rewards, PremiumRouletteResourcesProvider rouletteResourcesProvider) {
        this.rewardViewModels = rewards;
        this.rouletteResourceProvider = rouletteResourcesProvider;
        sectionMap.clear();
        bonusViews.clear();
        // Keeps the container's first child and removes every tile added by an earlier placement.
        rouletteContainerView.removeViews(1, rouletteContainerView.getChildCount() - 1);
        schedulePlacePrizes(rewards);
        rotateRouletteContainer();
    }

    public final void placeRewards(List<RewardViewModel> rewards) {
        List<PremiumRoulettePrizeView> rewardViews = layoutPrizeViews(rewards);
        mapSectionsToViews(rewards, rewardViews);
    }

    public void setBackgroundImageResId(int drawableResId) {
        backgroundImage.setImageResource(drawableResId);
    }

    public void startNonStopSpin() {
        playSpinSound();
        animateRotation(
                ONE_SPIN_IN_DEGREES,
                NON_STOP_SPIN_ANIMATION_DURATION_IN_MILLIS,
                this::onSpinFinished,
                getSpinInterpolator()
        );
    }

    public final void mapSectionsToViews(List<RewardViewModel> rewards, List<PremiumRoulettePrizeView> rewardViews) {
        // Pairs rewards with tiles in reverse. With seven of each, reward 0 gets key 6 and reward
        // 6 gets key 0; since tile i sits in section i + 1, key k is the tile in section 7 - k. If
        // ids repeat, the lower index is written last and wins.
        int size = Math.min(rewards.size(), rewardViews.size()) - 1;
        for (int i = size; i >= 0; i--) {
            sectionMap.put(rewards.get(i).getId(), size - i);
            bonusViews.put(size - i, rewardViews.get(i));
        }
    }

    public final void schedulePlacePrizes(List<RewardViewModel> rewards) {
        rouletteContainerView.post(() -> placeRewards(rewards));
    }

    public final List<PremiumRoulettePrizeView> layoutPrizeViews(List<RewardViewModel> rewards) {
        // Needs a laid-out width, which is why placement is posted. A width of 400 gives radius
        // 200, tile size 100 and an inner radius of 120.
        rouletteRadio = getRouletteHalfWidth();
        viewSize = (int) (rouletteRadio / 2);
        rouletteInternalRadio = (rouletteRadio) * INTERNAL_ROULETTE_RADIO;

        return createPrizeViews(rewards);
    }

    public final void rotateRouletteContainer() {
        rouletteContainerView.setRotation(90f);
        rouletteContainerView.requestLayout();
    }

    public final int getRouletteHalfWidth() {
        return rouletteContainerView.getWidth() / 2;
    }

    public final List<PremiumRoulettePrizeView> createPrizeViews(List<RewardViewModel> rewards) {
        PremiumRoulettePrizeViewFactory prizeViewFactory = new PremiumRoulettePrizeViewFactory(getContext(), rouletteResourceProvider);
        List<PremiumRoulettePrizeView> rewardViews = new ArrayList<PremiumRoulettePrizeView>();

        for (int i = 0; i < SECTION_COUNT; i++) {
            // Reads exactly SECTION_COUNT rewards, so the list must hold at least seven. Tile i
            // goes to one-based section i + 1.
            PremiumRoulettePrizeView rewardView = prizeViewFactory.createViewFrom(rewards.get(i), toSectionIndex(i));
            placePrizeView(toSectionIndex(i), rewardView);
            rewardViews.add(rewardView);
        }
        return rewardViews;
    }

    public final void placePrizeView(int section, PremiumRoulettePrizeView prizeView) {
        float angle = sectionCenterAngle(section);
        PointF viewPosition = positionForAngle(angle);
        prizeView.setX(viewPosition.x);
        prizeView.setY(viewPosition.y);
        // Adding 90 degrees turns the tile so its top points away from the centre along its
        // radius.
        prizeView.setRotation(angle + 90f);
        // Tiles are square, viewSize on each side.
        rouletteContainerView.addView(prizeView, viewSize, viewSize);
    }

    public final float sectionCenterAngle(float section) {
        // negated to rotate counterclockwise
        return -1 * (section * SECTION_DEGREES - (SECTION_DEGREES / 2));
    }

    /**
     * For width 400 and section 1: angle -25.71, polar point (108.1, -52.1), plus the radius
     * (308.1, 147.9), minus half the tile (258.1, 97.9) as the top-left corner.
     */
    public final PointF positionForAngle(float angle) {
        PointF viewPosition = polarToPoint(rouletteInternalRadio, angle);
        offsetByRadius(viewPosition);
        offsetToViewTopLeft(viewPosition);
        return viewPosition;
    }

    public final PointF polarToPoint(float radio, float angle) {
        return new PointF(
                ((float) Math.cos(Math.toRadians(angle)) * radio),
                ((float) Math.sin(Math.toRadians(angle)) * radio));
    }

    public final void offsetByRadius(PointF viewPosition) {
        // Moves the origin from the wheel's centre to the container's top-left, using the
        // half-width for both axes.
        viewPosition.offset(rouletteRadio, rouletteRadio);
    }

    public final void offsetToViewTopLeft(PointF viewPosition) {
        viewPosition.offset(-viewSize / 2, -viewSize / 2);
    }

    /**
     * Only arms the stop; the spin changes at the next onSpinFinished of a looping spin. The id
     * must be one mapped by mapSectionsToViews, because the looked-up Integer is unboxed to int.
     */
    public void stopInSection(long id, Runnable endSpinAction) {
        int sectionToStop = sectionMap.get(id);
        checkSectionValid(sectionToStop);
        this.sectionToStop = sectionToStop;
        mustStopInSection = true;
        spinEndAction = () ->
                animatePrizeScale(sectionToStop, endSpinAction);
    }

    public final void checkSectionValid(long sectionToStop) {
        Preconditions.checkArgument(sectionToStop >= 0);
        // toSectionIndex(SECTION_COUNT) is 8, so keys 0 to 7 pass.
        Preconditions.checkArgument(sectionToStop < toSectionIndex(SECTION_COUNT));
    }

    public final void animatePrizeScale(int winningViewPosition, Runnable endSpinAction) {
        // Uses the same key space as sectionMap, so the tile that bounces is the one mapped to the
        // winning reward id.
        PremiumRoulettePrizeView prizeView = bonusViews.get(winningViewPosition);
        prizeView.executeScaleAnimation(endSpinAction);
    }

    /**
     * Clearing mustStopInSection means the long spin's end runs only endSpinAction, not another
     * stop. Example from section 3 to 1 with 3 laps: 2 sections give 102.86 degrees, plus 1080
     * makes 1182.86, lasting 3285 ms, with a deceleration time of 3285 / 3 / 7 = 156 ms.
     */
    public final void spinToSection(int section, Runnable endSpinAction) {
        mustStopInSection = false;
        mustPlaySpinSound = true;

        float laps = pickRandomLaps();
        float endAngle = computeTargetRotation(currentSection, section, laps);
        long duration = degreesToMillis(endAngle);
        long decelerationTime = computeDecelerationDuration(laps, duration);

        animateRotation(endAngle, duration, wrapRunnable(endSpinAction), createDecelerationInterpolator(decelerationTime, endAngle));

        // Updated only after animateRotation, which has already read the old value for its offset.
        currentSection = section;
    }

    public final long degreesToMillis(float endAngle) {
        // 720 degrees give 2000 ms; the cast truncates any fraction.
        return (long) (endAngle / ONE_SPIN_IN_DEGREES * ONE_SPIN_DURATION_IN_MILLIS);
    }

    @NonNull
    public final Runnable wrapRunnable(Runnable endSpinAction) {
        return () -> {
            endSpinAction.run();
        };
    }

    public final long computeDecelerationDuration(float laps, long duration) {
        return (long) ((duration / laps) / SECTION_COUNT);
    }

    public final long absDifference(int section, long sectionToStop) {
        return Math.abs(sectionToStop - section);
    }

    public final float sectionsBetween(int section, int sectionToStop) {
        // Counts sections from section down to sectionToStop, wrapping through SECTION_COUNT: 5 to
        // 3 is 2, 3 to 5 is 7 - 2 = 5, and equal sections give 0.
        if (section >= sectionToStop) {
            return absDifference(section, sectionToStop);
        } else {
            return SECTION_COUNT - absDifference(section, sectionToStop);
        }
    }

    public final float computeTargetRotation(int section, int sectionToStop, float laps) {
        return sectionDistanceAngle(section, sectionToStop) + turnsToDegrees(laps);
    }

    public final float pickRandomLaps() {
        int randomRotations = new Random().nextInt(
                MAX_LAPS - MIN_LAPS
        );
        return MIN_LAPS + randomRotations;
    }

    public final float turnsToDegrees(float turns) {
        return ONE_SPIN_IN_DEGREES * turns;
    }

    public final float sectionDistanceAngle(int currentSection, int targetSection) {
        return sectionsBetween(currentSection, targetSection) * SECTION_DEGREES;
    }

    public final int toSectionIndex(int sectionZeroBase) {
        return sectionZeroBase + 1;
    }

    /**
     * The interpolator is created again when the duration changes. Otherwise later calls only
     * update the final rotation.
     */
    public final RouletteInterpolator createDecelerationInterpolator(long duration, float endAngle) {

        if (decelareteRouletteInterporlator == null || decelerationDuration != duration) {
            decelareteRouletteInterporlator = new RouletteInterpolator(rouletteCenterView, duration, createEaseOutFunction());
            decelerationDuration = duration;
        }
        // The stored final rotation is endAngle before animateRotation adds its section offset.
        decelareteRouletteInterporlator.setFinalRouletteRotation(endAngle, SECTION_DEGREES);
        return decelareteRouletteInterporlator;
    }

    public final void playSpinSound() {
        // Plays the sound only on the first spin of a chain, since the flag is cleared here.
        if (mustPlaySpinSound) {
            mustPlaySpinSound = false;
            BonusRouletteDI.INSTANCE.getAudioPlayer().playRouletteSpin();
        }
    }

    /**
     * An armed stop clears any pending cancel and starts the final spin. Without either flag, the
     * loop restarts.
     */
    public final void onSpinFinished() {
        if (mustStopInSection) {
            clearCancelSpin();
            spinToSection(sectionToStop, spinEndAction);
        } else if (!mustCancelSpin) {
            startNonStopSpin();
        } else {
            clearCancelSpin();
        }
    }

    public final Interpolator getSpinInterpolator() {
        if (rouletteInterpolator == null) {
            rouletteInterpolator = new RouletteInterpolator(rouletteCenterView, 85L, new IdentityFloatFunction());
        }
        // The animations do not change the rotation property, so after bindRewards it stays 90 and
        // this gives 450.
        float finalRotation = rouletteContainerView.getRotation() + ONE_SPIN_IN_DEGREES;
        rouletteInterpolator.setFinalRouletteRotation(finalRotation, SECTION_DEGREES);

        return rouletteInterpolator;
    }

    public final void clearCancelSpin() {
        mustCancelSpin = false;
    }

    public void cancelNonStopSpin() {
        // Takes effect only when the current 300 ms turn ends.
        mustCancelSpin = true;
    }

    public final Function<Float, Float> createEaseOutFunction() {
        return PremiumRouletteView::easeOutCubic;
    }

    public final void animateRotation(float endAngle, long duration, Runnable onAnimationEnd, Interpolator interpolator) {
        // RotateAnimation always starts from 0, so every rotation is lengthened by the angle from
        // START_POSITION to currentSection. After stopping in section 1, 102.86 degrees is added.
        float firstSectionRotation = sectionDistanceAngle(START_POSITION, currentSection);
        endAngle += firstSectionRotation;
        Animation rouletteRotation = createRotateAnimation(endAngle, onAnimationEnd);
        rouletteRotation.setDuration(duration);
        rouletteRotation.setInterpolator(interpolator);
        // Keeps the final angle after the animation ends instead of snapping back.
        rouletteRotation.setFillAfter(true);
        rouletteContainerView.startAnimation(rouletteRotation);
    }

    @NonNull
    public final Animation createRotateAnimation(float endAngle, Runnable onAnimationEnd) {

        // Pivots on the container's centre.
        Animation rouletteRotation = new RotateAnimation(0, endAngle,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rouletteRotation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onAnimationEnd.run();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return rouletteRotation;
    }

    @Override
    public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        // Rebuilds tiles for the new size as bindRewards does, but keeps the current provider and
        // does not reset the container's rotation.
        if (rewardViewModels != null && !rewardViewModels.isEmpty()) {
            sectionMap.clear();
            bonusViews.clear();
            rouletteContainerView.removeViews(1, rouletteContainerView.getChildCount() - 1);
            schedulePlacePrizes(rewardViewModels);
        }
    }

    public static Float easeOutCubic(Float value) {
        // Starts fast and slows down: 0.5 maps to 1 - 0.125 = 0.875, while 0 and 1 map to
        // themselves.
        return (float) (1.0 - Math.pow(1.0 - value, 3));
    }
}
