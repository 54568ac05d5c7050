/*
 * Draws a seven-section prize wheel and animates it. bindRewards schedules prize views around the
 * wheel once the container has a width, and records which section each reward id lands in.
 * startNonStopSpin turns the container one lap at a time, and each lap's end calls continueSpin,
 * which starts another lap, ends the loop, or starts the final spin, depending on flags set by
 * cancelNonStopSpin and stopInSection. The final spin adds random laps plus the section distance
 * from currentSection, decelerates, then scales the winning prize view. currentSection and these
 * flags are the state shared across calls.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.roulette;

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
import com.drabenex.preguntados.bonusroulette.v2.common.presentation.roulette.view.BonusRoulettePrizeView;
import com.drabenex.preguntados.bonusroulette.v2.common.presentation.roulette.view.BonusRoulettePrizeViewFactory;
import com.drabenex.preguntados.bonusroulette.v2.common.presentation.roulette.view.RouletteInterpolator;
import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette;
import com.drabenex.preguntados.bonusroulette.v2.di.BonusRouletteDI;
import com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.resource.RouletteResourcesProvider;
import com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.viewmodel.RewardViewModel;
import com.drabenex.preguntados.model.validation.Preconditions;

import com.annimon.stream.function.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BonusRouletteView extends ConstraintLayout {

    /**
     * Final-spin speed: each 360 degrees takes this long, so a spin's duration grows with its
     * degrees (see degreesToMillis).
     */
    private static final int ONE_SPIN_DURATION_IN_MILLIS = 1000;
    private static final int NON_STOP_SPIN_ANIMATION_DURATION_IN_MILLIS = 300;
    private static final int START_POSITION = 3;


    public static final int ONE_SPIN_IN_DEGREES = 360;

    /**
     * One of seven equal sections, about 51.43 degrees; SECTION_ANGLE holds the same value and is
     * used to place prize views.
     */
    private static final float SECTION_DEGREES = ONE_SPIN_IN_DEGREES / 7f;
    private static final float SECTION_ANGLE = 360f / 7f;


    /**
     * randomLapCount draws from MIN_LAPS inclusive to MAX_LAPS exclusive, so a final spin adds 3
     * or 4 laps.
     */
    private static final int MIN_LAPS = 3;
    private static final int MAX_LAPS = 5;
    private static final int SECTION_COUNT = 7;
    /**
     * Fraction of the wheel radius at which prize view centers sit.
     */
    private static final float INTERNAL_ROULETTE_RADIO = 0.6f;

    private FrameLayout rouletteContainerView;
    private ImageView rouletteCenterView;
    private float rouletteRadio, rouletteInternalRadio;
    private int viewSize;
    private RouletteInterpolator decelareteRouletteInterporlator;
    private RouletteInterpolator rouletteInterpolator;
    /**
     * Reward id to section key, the key also used by bonusViews and currentSection; filled by
     * mapRewardsToViews.
     */
    private LongSparseArray<Integer> sectionMap;
    private List<RewardViewModel> rewardViewModels;
    private RouletteResourcesProvider rouletteResourceProvider;
    private ImageView backgroundImage;
    private int sectionToStop;
    private Runnable spinEndAction;
    /**
     * Read at the end of each non-stop lap by continueSpin.
     */
    private boolean mustStopInSection;
    private boolean mustCancelSpin;
    private boolean mustPlaySpinSound = true;
    private Map<Integer, BonusRoulettePrizeView> bonusViews;
    /**
     * Guard for rotateContainerBy90; never reset, so later binds add no rotation.
     */
    private boolean containerRotated;
    /**
     * Duration the cached decelerating interpolator was built with.
     */
    private long decelerationDuration;

    /**
     * Section the wheel last stopped on; animateRoulette offsets each new animation by its
     * distance from START_POSITION, so the first spin has no offset.
     */
    private int currentSection = START_POSITION;


    public BonusRouletteView(Context context) {
        super(context);
        initViews();
    }

    public BonusRouletteView(Context context,
                             AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * 1 - (1 - x)^3 starts fast and slows to zero speed at x = 1; at 0.5 it gives 0.875.
     */
    private static Float easeOutCubic(Float input) {
        return (float) (1 - Math.pow(1.0 - input, 3));
    }

    /**
     * Clears both maps and removes every container child after index 0, keeping the first, then
     * builds new views on a later post. Call before stopInSection, since sectionMap fills only
     * when the posted setup runs.
     */
    public void bindRewards(List<RewardViewModel> rewardViewModels,
                            RouletteResourcesProvider rouletteResourcesProvider) {
        this.rewardViewModels = rewardViewModels;
        this.rouletteResourceProvider = rouletteResourcesProvider;
        sectionMap.clear();
        bonusViews.clear();
        rouletteContainerView.removeViews(1, rouletteContainerView.getChildCount() - 1);
        postSetupViews(rewardViewModels);
        // Rotation is added only on the first bind, so the container turns 90 degrees once.
        rotateContainerBy90();
    }

    private void setupPrizeViews(List<RewardViewModel> rewardViewModels) {
        List<BonusRoulettePrizeView> bonusRoulettePrizeViews = layoutSizes(rewardViewModels);
        mapRewardsToViews(rewardViewModels, bonusRoulettePrizeViews);
    }

    private void scalePrizeView(int section,
                                Runnable onEndAction) {
        bonusViews.get(section).executeScaleAnimation(onEndAction);
    }

    private float randomLapCount() {
        return new Random().nextInt(MAX_LAPS - MIN_LAPS) + MIN_LAPS;
    }

    private float lapsToDegrees(float laps) {
        return laps * ONE_SPIN_IN_DEGREES;
    }

    /**
     * Reused across laps; each call moves its target one lap past the container's current
     * rotation.
     */
    private Interpolator createNonStopInterpolator() {
        if (rouletteInterpolator == null) {
            rouletteInterpolator = new RouletteInterpolator(rouletteCenterView, 85,
                    new IdentityFloatFunction());
        }
        rouletteInterpolator.setFinalRouletteRotation(rouletteContainerView.getRotation() + ONE_SPIN_IN_DEGREES, SECTION_DEGREES);
        return rouletteInterpolator;
    }

    /**
     * Plays only on the first non-stop lap; spinToSection re-arms it for the next spin sequence.
     */
    private void playSpinSoundOnce() {
        if (mustPlaySpinSound) {
            this.mustPlaySpinSound = false;
            BonusRouletteDI.INSTANCE.getAudioPlayer().playRouletteSpin();
        }
    }

    private void rotateContainerBy90() {
        if (containerRotated) {
            return;
        }
        containerRotated = true;
        rouletteContainerView.setRotation(rouletteContainerView.getRotation() + 90);
        rouletteContainerView.requestLayout();
    }

    /**
     * At ONE_SPIN_DURATION_IN_MILLIS per 360 degrees, 1182.86 degrees gives 3285 ms.
     */
    private long degreesToMillis(float degrees) {
        return (long) ((degrees / ((float) ONE_SPIN_IN_DEGREES)) * ONE_SPIN_DURATION_IN_MILLIS);
    }

    /**
     * Section indices are 0-based; section numbers passed to placement and the prize view factory
     * are 1-based.
     */
    private int toSectionNumber(int section) {
        return section + 1;
    }

    /**
     * Reached only from continueSpin after stopInSection, at the end of a non-stop lap. Example
     * from section 3 to 1 with 3 laps: 2 sections = 102.86 degrees, total 1182.86 degrees, 3285
     * ms, and a deceleration duration of 3285 / 3 / 7 = 156 ms.
     */
    private void spinToSection(int sectionToStop,
                               Runnable onEndAction) {
        mustStopInSection = false;
        mustPlaySpinSound = true;
        float lapCount = randomLapCount();
        float degreesRotatedByInitialPosition = computeTargetRotation(currentSection, sectionToStop, lapCount);
        long spinAnimationDuration = degreesToMillis(degreesRotatedByInitialPosition);
        long decelerationAnimationDuration = computeDecelerationDuration(lapCount, spinAnimationDuration);
        animateRoulette(degreesRotatedByInitialPosition, spinAnimationDuration,
                wrapEndAction(onEndAction),
                getDecelerateRouletteInterpolator(decelerationAnimationDuration, degreesRotatedByInitialPosition));

        // Set after animateRoulette, so that animation's offset still uses the section the wheel
        // was on before this spin.
        currentSection = sectionToStop;
    }

    private void continueSpin() {
        // A pending stop wins over a cancel, and clears it.
        if (mustStopInSection) {
            clearCancelSpin();
            spinToSection(sectionToStop, spinEndAction);
        } else if (!mustCancelSpin) {
            startNonStopSpin();
        } else {
            clearCancelSpin();
        }
    }

    /**
     * Shifts by half the prize view size so the view's center, not its top-left corner, sits on
     * the point.
     */
    private void offsetToCenter(PointF forPoint) {
        forPoint.offset(-viewSize / 2, -viewSize / 2);
    }

    /**
     * Moves from wheel-centered coordinates to container coordinates with the origin at the
     * top-left corner.
     */
    private void offsetByRadius(PointF forPoint) {
        forPoint.offset(rouletteRadio, rouletteRadio);
    }

    /**
     * Accepts 0 through 7: the upper bound is toSectionNumber(7) = 8, exclusive.
     */
    private void checkSectionIndex(long index) {
        Preconditions.checkArgument(index >= 0);
        Preconditions.checkArgument(index < toSectionNumber(SECTION_COUNT));
    }

    /**
     * Reads rewards 0 to 6 and places each at section number i + 1; a list with fewer than seven
     * entries throws IndexOutOfBoundsException.
     */
    private List<BonusRoulettePrizeView> createPrizeViews(List<RewardViewModel> rewards) {
        BonusRoulettePrizeViewFactory factory = new BonusRoulettePrizeViewFactory(getContext(), rouletteResourceProvider);
        List<BonusRoulettePrizeView> bonusRoulettePrizeViews = new ArrayList<>();
        for (int i = 0; i < SECTION_COUNT; i++) {
            BonusRoulettePrizeView view = factory.createViewFrom(rewards.get(i), toSectionNumber(i));
            placePrizeView(toSectionNumber(i), view);
            bonusRoulettePrizeViews.add(view);
        }
        return bonusRoulettePrizeViews;
    }

    /**
     * Puts the view at the middle of its section on the inner circle, turns it by the section
     * angle plus 90 degrees, and adds it viewSize pixels square.
     */
    private void placePrizeView(int sectionNumber,
                                BonusRoulettePrizeView bonusRoulettePrizeView) {
        float sectionAngle = sectionAngle(sectionNumber);
        PointF sectionPosition = getSectionPosition(sectionAngle);
        bonusRoulettePrizeView.setX(sectionPosition.x);
        bonusRoulettePrizeView.setY(sectionPosition.y);
        bonusRoulettePrizeView.setRotation(sectionAngle + 90);
        rouletteContainerView.addView(bonusRoulettePrizeView, viewSize, viewSize);
    }

    /**
     * RotateAnimation always starts from 0, so sectionDisplacement lines the start up with where
     * the previous spin left the wheel; setFillAfter keeps the last frame shown.
     */
    private void animateRoulette(float degreesToRotate,
                                 long animationDuration,
                                 Runnable onEndAction,
                                 Interpolator interpolator) {
        float sectionDisplacement = sectionDistanceDegrees(START_POSITION, currentSection);
        Animation animation = createRotateAnimation(degreesToRotate + sectionDisplacement, onEndAction);
        animation.setDuration(animationDuration);
        animation.setInterpolator(interpolator);
        animation.setFillAfter(true);

        rouletteContainerView.startAnimation(animation);
    }

    // Negated angle of the middle of the given section
    private float sectionAngle(float sectionNumber) {
        // Section 1 gives -(51.43 - 25.71) = -25.71 degrees.
        return -1 * (SECTION_ANGLE * sectionNumber - (SECTION_ANGLE / 2));
    }

    /**
     * Zero until the container is laid out, which is why prize setup is posted.
     */
    private int getHalfWidth() {
        return rouletteContainerView.getWidth() / 2;
    }

    private PointF getSectionPosition(float sectionAngle) {
        PointF point = polarToPoint(rouletteInternalRadio, sectionAngle);
        offsetByRadius(point);
        offsetToCenter(point);
        return point;
    }

    private void clearCancelSpin() {
        mustCancelSpin = false;
    }

    /**
     * Time for one section of one average lap: the spin duration divided by the laps, then by 7.
     */
    private long computeDecelerationDuration(float lapCount,
                                             long spinDuration) {
        return (long) (((float) spinDuration / lapCount) / SECTION_COUNT);
    }

    /**
     * For an 800 px wide container: radius 400, prize views 200 px square, centers on a 240 px
     * circle.
     */
    private List<BonusRoulettePrizeView> layoutSizes(List<RewardViewModel> rewardViewModels) {
        rouletteRadio = getHalfWidth();
        viewSize = (int) (rouletteRadio / 2);
        rouletteInternalRadio = rouletteRadio * INTERNAL_ROULETTE_RADIO;
        List<BonusRoulettePrizeView> bonusRoulettePrizeViews = createPrizeViews(rewardViewModels);
        return bonusRoulettePrizeViews;
    }

    @NonNull
    private Animation createRotateAnimation(float degreesRotated,
                                            Runnable onEndAction) {
        Animation animation = new RotateAnimation(0, degreesRotated, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onEndAction.run();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animation;
    }

    private Function<Float, Float> createEaseOutCurve() {
        return BonusRouletteView::easeOutCubic;
    }

    /**
     * From section 3 to 1 is 2 sections, which is 102.86 degrees.
     */
    private float sectionDistanceDegrees(int sectionNumber,
                                         int to) {
        float sectionsBetweenDiff = sectionsBetween(sectionNumber, to);
        return sectionsBetweenDiff * SECTION_DEGREES;
    }

    private float computeTargetRotation(int from,
                                        int to,
                                        float laps) {
        float distanceBetweenSectionsInDegrees = sectionDistanceDegrees(from, to);
        return distanceBetweenSectionsInDegrees + lapsToDegrees(laps);
    }

    private long absDistance(int one,
                             long another) {
        return Math.abs(another - one);
    }

    /**
     * Counts in one direction only: 5 to 3 gives 2, 3 to 5 gives 7 - 2 = 5, and equal sections
     * give 0.
     */
    private float sectionsBetween(int from,
                                  int to) {
        if (from >= to) {
            return absDistance(from, to);
        } else {
            return SECTION_COUNT - absDistance(from, to);
        }
    }

    /**
     * Walks rewards backwards, so with seven rewards reward 0 gets key 6 and reward 6 gets key 0.
     * Prize view i, placed at section number i + 1, is stored under the same key as reward i.
     */
    private void mapRewardsToViews(List<RewardViewModel> rewardViewModels,
                                   List<BonusRoulettePrizeView> bonusRoulettePrizeViews) {
        for (int i = rewardViewModels.size() - 1; i >= 0; i--) {
            sectionMap.put(rewardViewModels.get(i).getId(), rewardViewModels.size() - 1 - i);
            BonusRoulettePrizeView bonusRoulettePrizeView = bonusRoulettePrizeViews.get(i);
            bonusViews.put(rewardViewModels.size() - 1 - i, bonusRoulettePrizeView);
        }
    }

    @NonNull
    private Runnable wrapEndAction(Runnable onEndAction) {
        return onEndAction::run;
    }

    /**
     * The angle is in degrees; x = cos times r and y = sin times r, in screen coordinates where y
     * grows downward.
     */
    private PointF polarToPoint(float radius,
                                float angle) {
        return new PointF((float) Math.cos(Math.toRadians(angle)) * radius, radius * (float) Math.sin(Math.toRadians(angle)));
    }

    /**
     * Posting to the container delays setup until after layout, when getWidth returns the measured
     * size.
     */
    private void postSetupViews(List<RewardViewModel> rewardViewModels) {
        rouletteContainerView.post(() -> setupPrizeViews(rewardViewModels));
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_bonus_roulette, this, true);
        rouletteContainerView = findViewById(R.id.roulette_container);
        rouletteCenterView = findViewById(R.id.roulette_willy);
        // Default skin until bindRewards supplies a provider.
        rouletteResourceProvider = RouletteResourcesProvider.create(BonusRoulette.Skin.ORIGINAL);
        sectionMap = new LongSparseArray<>();
        backgroundImage = findViewById(R.id.roulette_image_background);
        bonusViews = new HashMap<>();
    }

    /**
     * Takes effect at the end of the current lap in continueSpin, and has no effect there if a
     * stop is pending.
     */
    public void cancelNonStopSpin() {
        mustCancelSpin = true;
    }

    /**
     * Prize positions depend on the container width, so a bound wheel is rebuilt at the new size;
     * before any bind nothing happens.
     */
    @Override
    public void onSizeChanged(int w,
                              int h,
                              int oldw,
                              int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (rewardViewModels != null && !rewardViewModels.isEmpty()) {
            sectionMap.clear();
            bonusViews.clear();
            rouletteContainerView.removeViews(1, rouletteContainerView.getChildCount() - 1);
            postSetupViews(rewardViewModels);
        }
    }

    /**
     * Drives the final spin; takes that spin's total degrees and the section size.
     */
    public final RouletteInterpolator getDecelerateRouletteInterpolator(long animationDuration,
                                                                        float degreesToRotate) {
        if (decelareteRouletteInterporlator == null || decelerationDuration != animationDuration) {
            // Rebuilt when the duration changes; otherwise calls only update the final rotation.
            decelerationDuration = animationDuration;
            decelareteRouletteInterporlator = new RouletteInterpolator(rouletteCenterView, animationDuration, createEaseOutCurve());
        }
        decelareteRouletteInterporlator.setFinalRouletteRotation(degreesToRotate, SECTION_DEGREES);
        return decelareteRouletteInterporlator;
    }

    public void setBackgroundImageResId(int imageResId) {
        backgroundImage.setImageResource(imageResId);
    }

    /**
     * Runs one 360-degree lap in 300 ms and loops through continueSpin until a cancel or stop flag
     * is seen.
     */
    public void startNonStopSpin() {
        playSpinSoundOnce();
        animateRoulette(ONE_SPIN_IN_DEGREES, NON_STOP_SPIN_ANIMATION_DURATION_IN_MILLIS,
                this::continueSpin,
                createNonStopInterpolator());
    }

    /**
     * Does not stop the wheel at once: it records the target, and the next lap end in continueSpin
     * starts the final spin. The end action scales the winning prize view and hands onEndAction to
     * that scale animation.
     */
    public void stopInSection(long rewardId,
                              Runnable onEndAction) {
        // rewardId must already be mapped by a finished bindRewards setup.
        int sectionNumber = sectionMap.get(rewardId);
        checkSectionIndex(sectionNumber);
        sectionToStop = sectionNumber;
        mustStopInSection = true;
        spinEndAction = () -> scalePrizeView(sectionNumber, onEndAction);
    }
}
