/*
 * Shows a short ranking-points dialog. show(int) opens the window, then starts a slide on the
 * animation layout and a fade-plus-scale on the points text, all delayed by OFFSET_TIME_IN_MILLIS.
 * It also schedules a dismissal on a Timer thread after 2000 ms and posts a CancelByClickRunnable
 * on a Handler after 1000 ms. When the count is positive it writes "+ N" into the text. Views come
 * from lazies resolved on first use. onDetachedFromWindow clears the view animations and removes
 * whatever the Handler still has pending.
 */
package com.drabenex.preguntados.ranking.presentation.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.immersive.core.dialog.ImmersiveAlertDialog;
import com.drabenex.preguntados.ranking.R;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Dialog that shows an animation with the ranking points achieved.
 */
public final class RankingPointsDialog extends ImmersiveAlertDialog {

    /**
     * Timeline measured from show, in ms: slide 500–800, fade 500–1100, scale 500–1300, click
     * runnable at 1000, dismissal at 2000.
     */
    public static final long AUTO_DISMISS_TIME_IN_MILLIS = 2000;
    public static final long OFFSET_TIME_IN_MILLIS = 500;
    public static final long TIME_TO_CANCEL_BY_CLICK = 1000;

    public static final int NO_POINTS = 0;

    @Deprecated
    public static final Companion Companion = new Companion();

    private Handler handler;

    /**
     * NONE mode does no locking: the first getValue runs the initializer, and later calls return
     * the cached view.
     */
    private final kotlin.Lazy pointsTextViewLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PointsTextViewInitializer(this));
    final LinearLayout getContainer() {
        kotlin.Lazy lazy = this.containerLazy;
        return (LinearLayout) lazy.getValue();
    }

    private final kotlin.Lazy containerLazy;
    private final kotlin.Lazy animationLayoutLazy;


    public RankingPointsDialog(Context context, int theme) {
        super(context, theme);
        // Building these lazies runs no initializer yet; each view is resolved on first access,
        // which the shown code reaches only after setContentView and show.
        containerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ContainerInitializer(this));
        animationLayoutLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new AnimationLayoutInitializer(this));

        setContentView(R.layout.dialog_ranking_points);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutAttributes = window.getAttributes();
            // Sets the window's enter and exit animation style; this is skipped when the window or
            // its attributes are null.
            if (layoutAttributes != null) layoutAttributes.windowAnimations = R.style.RankingDialogAnim;
        }
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        getPointsTextView().clearAnimation();
        getAnimationLayout().clearAnimation();

        // Drops the click runnable if the dialog detaches before its 1000 ms delay has passed;
        // handler is the one created by the last show call.
        handler.removeCallbacksAndMessages(null);
    }

    public final void show (int pointsAchieved) {
        // super.show() runs first so the window exists before the animations start, and all delays
        // and timers count from this call.
        super.show();

        startAnimations();
        scheduleAutoDismiss(AUTO_DISMISS_TIME_IN_MILLIS);
        postCancelByClick(TIME_TO_CANCEL_BY_CLICK);
        showPoints(pointsAchieved);
    }

    @Override
    public void show() {
        // Passing NO_POINTS leaves the points text unchanged, since showPoints only writes
        // positive values.
        show(NO_POINTS);
    }

    private void scheduleAutoDismiss(long time) {
        // Each call creates its own Timer thread; the task cancels its timer after dismissing, so
        // that thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dismiss();
                timer.cancel();
            }
        }, time);
    }

    private final void showPoints(int points) {
        // For 0 or negative points the text keeps whatever the layout gave it; 25 becomes "+ 25".
        if (isPositive(points)) {
            TextView pointsTextView = getPointsTextView();
            pointsTextView.setText("+ " + points);
        }
    }

    private void postCancelByClick(long offsetTimeInMillis) {
        // new Handler() binds to the calling thread's Looper, so the runnable runs on the thread
        // that called show.
        handler = new Handler();
        handler.postDelayed(new CancelByClickRunnable(this), offsetTimeInMillis);
    }

    private final boolean isPositive(int value) {
        return value > 0;
    }

    private void startAnimations() {
        Animation slide = createSlideAnimation();
        ObjectAnimator alpha = createFadeAnimator();
        ObjectAnimator scale = createScaleAnimator();
        AnimatorSet animatorSet = new AnimatorSet();
        // Fade and scale run together on the points text. The slide is a separate view Animation
        // on the animation layout, and both groups begin after the same 500 ms offset.
        animatorSet.play(alpha).with(scale);

        getAnimationLayout().startAnimation(slide);
        animatorSet.start();
    }

    private Animation createSlideAnimation() {
        // Y moves from -1.0 to 0 of the layout's own height, so it starts one full height above
        // its place and lands in it; X stays fixed.
        final TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

        translateAnimation.setDuration(300);
        translateAnimation.setInterpolator(new ReducedBounceInterpolator());
        // Keeps the layout at its final position after the animation ends.
        translateAnimation.setFillAfter(true);
        translateAnimation.setStartOffset(OFFSET_TIME_IN_MILLIS);
        return translateAnimation;
    }

    private ObjectAnimator createFadeAnimator() {
        ObjectAnimator fadeAnimator = ObjectAnimator.ofPropertyValuesHolder(getPointsTextView(), PropertyValuesHolder.ofFloat("alpha", 1, 0));
        fadeAnimator.setStartDelay(OFFSET_TIME_IN_MILLIS);
        fadeAnimator.setDuration(300);
        // With one REVERSE repeat, alpha goes from 1 to 0 in 300 ms and then back to 1, so the
        // text ends visible at 500 + 600 = 1100 ms.
        fadeAnimator.setRepeatMode(ValueAnimator.REVERSE);
        fadeAnimator.setRepeatCount(1);
        return fadeAnimator;
    }

    private ObjectAnimator createScaleAnimator() {
        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(getPointsTextView(),
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.3f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.3f, 1.0f));
        scaleAnimator.setStartDelay(OFFSET_TIME_IN_MILLIS);
        scaleAnimator.setDuration(400);
        scaleAnimator.setRepeatMode(ValueAnimator.RESTART);
        // With RESTART, each of the two runs grows the text to 1.3× and back in 400 ms, ending at
        // normal size at 1300 ms.
        scaleAnimator.setRepeatCount(1);
        return scaleAnimator;
    }

    private final TextView getPointsTextView() {
        kotlin.Lazy lazy = this.pointsTextViewLazy;
        return (TextView) lazy.getValue();
    }

    private final ConstraintLayout getAnimationLayout() {
        kotlin.Lazy lazy = this.animationLayoutLazy;
        return (ConstraintLayout) lazy.getValue();
    }

    private static final class Companion {
        private Companion() {
        }

    }


}
