/*
 * Shows a gem-point counter as a progress bar scaled to 0..1000 and animates points being added to
 * it. startAnimation fills the bar toward the cap. It drives a TranslateAnimation on a dummy view,
 * and that animation's per-frame callback rewrites both the bar and the number. When points reach
 * the cap, a glare, plus-one and shine chain runs alongside an unload animation. The unload
 * empties the bar and restarts the fill with any overflow. A shared stop flag makes every end
 * listener return early, and Callbacks hears when a run finishes.
 */
package com.drabenex.preguntados.gacha;

import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.sounds.SoundsModule;
import com.drabenex.preguntados.styleguide.text.TextView;
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations;
import com.drabenex.utils.Utils;

import kotlin.Unit;

public class ProgressBarGachaQuestionView extends RelativeLayout {

    /**
     * Fixed resolution of the bar: progress always lives in 0..1000 whatever the cap, so a cap of
     * 100 gives each point 10 steps.
     */
    private static final int sMaxValue = 1000;

    private TransitionDrawable mProgressDrawable;
    private ProgressBar progressBar;
    private android.widget.TextView text;
    private android.widget.TextView textTotal;

    /**
     * Cap read from the app's gacha config during inflation, or 100 in the layout editor. The
     * descriptions read this field, while the progress math reads the copy in mMaxGemPoints.
     */
    private int maxGemPoints;

    /**
     * Current points. After startAnimation this holds the uncapped total, so it can exceed the
     * cap, and the unload step carries that excess into the next fill.
     */
    private int mGemPoints;
    private int mMaxGemPoints;

    private View dummyView;
    private TextView plusOneText;
    private ImageView gemShine;

    private Callbacks mCallbacks;
    private ImageView gemImageGlare;

    /**
     * Durations in milliseconds of the fill animation and of the unload animation.
     */
    private long mDuration = 1000;
    private long mUnloadDuration = 1000;

    /**
     * Set only by stopAnimation; once true, each end listener here returns without starting the
     * next step or notifying the callback.
     */
    private boolean mStopAnimation;

    public ProgressBarGachaQuestionView(final Context context) {
        super(context);
        inflateLayout(context);
        initProgressBar();
    }



    public ProgressBarGachaQuestionView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
        initProgressBar();
    }

    /**
     * Must run after inflateLayout, because it reads the configured cap and textTotal. It shows
     * the cap as "/N" and installs the transition drawable that later fades when the bar fills.
     */
    public void initProgressBar() {
        textTotal.setText("/" + maxGemPoints);
        mMaxGemPoints = maxGemPoints;
        mProgressDrawable = (TransitionDrawable) getResources().getDrawable(R.drawable.progress_bar_gacha_transition_drawable);
        progressBar.setProgressDrawable(mProgressDrawable);
    }

    public final void updateContentDescriptions() {
        text.setContentDescription(getPointsDescription());
        textTotal.setContentDescription(getAvailableDescription());
    }

    public final String getPointsDescription() {
        return getResources().getString(R.string.you_have) + " " + mGemPoints + " " +
                getResources().getString(R.string.game_score) + ".";
    }

    public final String getAvailableDescription() {
        // Points still needed for the gem, e.g. a cap of 100 with 37 points reads 63.
        return getResources().getString(R.string.gem) + " " + getResources().getString(R.string.available_on) + " " + (maxGemPoints - mGemPoints) + " " + getResources().getString(R.string.game_score);
    }

    public final void inflateLayout(final Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.progress_bar_gacha_question, this);

        // The editor preview uses a fixed cap so the layout renders without the data source.
        if (isInEditMode()) {
            maxGemPoints = 100;
        } else {
            maxGemPoints = PreguntadosDataSourceFactory.provideDataSource().getAppConfig().getGachaConfig().getMaxGemPoints();
        }
        findViews();
    }

    public final void findViews() {
        progressBar = (ProgressBar) this.findViewById(R.id.gem_progressbar);
        text = (android.widget.TextView) this.findViewById(R.id.gem_text);
        textTotal = (android.widget.TextView) this.findViewById(R.id.gem_text_total);
        dummyView = this.findViewById(R.id.dummy_view);
        plusOneText = (com.drabenex.preguntados.styleguide.text.TextView) this.findViewById(R.id.plus_one_text);
        gemShine = (ImageView) this.findViewById(R.id.gem_shine);
        gemImageGlare = (ImageView) this.findViewById(R.id.gem_image_glare);
    }

    /**
     * Runs once the bar is full: glare end reverses the drawable transition and starts the
     * plus-one and glare-out animations, plus-one end starts the shine rotation, and shine end
     * refreshes descriptions and notifies the callback.
     */
    public final void startGlareAnimations() {
        plusOneText.setBorderSize((int) Utils.dipsToPixels(getContext(), 2));
        final Animation gemGlareAnimation = PreguntadosAnimations.getGachaGemGlareAnimation();
        final Animation gachaGemGlareDisappearAnimation = PreguntadosAnimations.getGachaGemGlareDisappearAnimation();
        final Animation gachaPlusOneAnimation = PreguntadosAnimations.getGachaPlusOneAnimation();
        final Animation gachaShineRotationAnimation = PreguntadosAnimations.getGachaGemShineRotationAnimation();

        gemGlareAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mStopAnimation) {
                    return;
                }
                mProgressDrawable.reverseTransition(500);
                plusOneText.startAnimation(gachaPlusOneAnimation);
                gemImageGlare.startAnimation(gachaGemGlareDisappearAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        gachaPlusOneAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                if (!mStopAnimation) {
                    gemShine.startAnimation(gachaShineRotationAnimation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        gachaShineRotationAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mStopAnimation) {
                    return;
                }
                updateContentDescriptions();
                if (mCallbacks != null) {
                    mCallbacks.onFinishAnimation();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        gemImageGlare.startAnimation(gemGlareAnimation);
        // Starts right after the glare, so both run together; its end may call startAnimation with
        // the overflow, whose own end can notify the callback again.
        startUnloadAnimation();
    }

    /**
     * Notified when the gem progress animations finish.
     */
    public interface Callbacks {
        void onFinishAnimation();
    }

    public void setCallback(final Callbacks callback) {
        this.mCallbacks = callback;
    }

    public void setPoints(final int points) {
        mGemPoints = points;
        text.setText(String.valueOf(points));

        updateContentDescriptions();

        // Integer scaling into 0..1000, e.g. 37 of 100 gives 370; mMaxGemPoints must be non-zero
        // or this division throws.
        final int value = points * sMaxValue / mMaxGemPoints;
        progressBar.setProgress(value);
    }

    /**
     * Animates from the current points to the capped target over mDuration, then either runs the
     * full-gem sequence or reports completion.
     */
    public void startAnimation(final int totalToAdd) {
        final int currentPoints = mGemPoints;
        // Caps the animated end value, e.g. 30 plus 90 with a cap of 100 animates only to 100.
        final int finalValue = currentPoints + totalToAdd > mMaxGemPoints ? mMaxGemPoints : currentPoints + totalToAdd;
        // Both products are divided as ints before widening, so 30 of 100 gives 300 and the step
        // to 100 is 700.
        final float actualGemPointsProgress = currentPoints * sMaxValue / mMaxGemPoints;
        final float progressToSum = finalValue * sMaxValue / mMaxGemPoints - actualGemPointsProgress;
        // Keeps the uncapped total (120 in that example) so the end listener can see the cap was
        // reached and the unload step can carry 20 over.
        mGemPoints = currentPoints + totalToAdd;

        progressBar.setMax(sMaxValue);
        // Each frame also recomputes progress from the interpolated time and writes it to the bar
        // and text.
        TranslateAnimation progressAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f) {
            @Override
            public void applyTransformation(final float interpolatedTime, final Transformation t) {
                super.applyTransformation(interpolatedTime, t);
                float actualProgress = actualGemPointsProgress + progressToSum * interpolatedTime;
                // Converts progress back to points, e.g. 650 with a cap of 100 shows 65; the check
                // keeps the shown number from passing the cap.
                int valueOfGemPoints = (int) (actualProgress / sMaxValue * mMaxGemPoints);
                if (valueOfGemPoints <= mMaxGemPoints) {
                    text.setText(String.valueOf(valueOfGemPoints));
                    progressBar.setProgress((int) (actualProgress));
                }
                // Starts the full-bar drawable transition on any frame whose value lands exactly
                // on the cap.
                if (valueOfGemPoints == mMaxGemPoints) {
                    mProgressDrawable.startTransition(500);
                }
            }
        };

        progressAnimation.setDuration(mDuration);
        progressAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {

            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                if (!mStopAnimation) {
                    // Compares the uncapped total, so reaching or passing the cap plays the sound
                    // and glare chain instead of notifying the callback.
                    if (mGemPoints >= mMaxGemPoints) {
                        SoundsModule.Sounds.play(GachaSound.GACHA_GEM_WON, () -> Unit.INSTANCE);
                        startGlareAnimations();
                    } else {
                        updateContentDescriptions();
                        // Announces the refreshed descriptions to accessibility services once the
                        // fill settles below the cap.
                        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                        if (mCallbacks != null) {
                            mCallbacks.onFinishAnimation();
                        }
                    }
                }
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {

            }
        });

        dummyView.startAnimation(progressAnimation);
    }

    public void stopAnimation() {
        // Set before cancelling, so any end listener that still runs afterwards sees the flag and
        // stops the chain.
        mStopAnimation = true;
        if (dummyView.getAnimation() != null) {
            dummyView.getAnimation().cancel();
        }
        if (plusOneText.getAnimation() != null) {
            plusOneText.getAnimation().cancel();
        }
        if (gemImageGlare.getAnimation() != null) {
            gemImageGlare.getAnimation().cancel();
        }
        if (gemShine.getAnimation() != null) {
            gemShine.getAnimation().cancel();
        }
    }

    /**
     * Empties the bar from 1000 to 0 over mUnloadDuration while counting the number down from the
     * cap, e.g. at interpolated time 0.25 progress is 750 and the text reads 75 for a cap of 100.
     */
    public final void startUnloadAnimation() {
        progressBar.setMax(sMaxValue);
        TranslateAnimation unloadProgressAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f) {
            @Override
            public void applyTransformation(final float interpolatedTime, final Transformation t) {
                super.applyTransformation(interpolatedTime, t);
                // The literal 1000 matches sMaxValue, so progress runs the bar's full range.
                float actualProgress = 1000 - (interpolatedTime * 1000);
                int valueOfGemPoints = (int) (actualProgress / sMaxValue * mMaxGemPoints);
                if (valueOfGemPoints >= 0) {
                    text.setText(String.valueOf(valueOfGemPoints));
                    progressBar.setProgress((int) (actualProgress));
                }
            }
        };
        unloadProgressAnimation.setDuration(mUnloadDuration);
        unloadProgressAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!mStopAnimation) {
                    // Overflow left after the full bar, e.g. 120 with a cap of 100 leaves 20;
                    // setPoints(0) resets mGemPoints first, so the refill starts from zero.
                    int remaining = mGemPoints - mMaxGemPoints;
                    setPoints(0);
                    if (remaining > 0) {
                        startAnimation(remaining);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        dummyView.startAnimation(unloadProgressAnimation);
    }

}
