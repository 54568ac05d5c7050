/*
 * Builds reusable view animations for the game screens: most factory methods set up Android scale,
 * translate, rotate and alpha animations and return them unstarted, while fadeInView, fadeOutView,
 * getSlideUpFromBottomAnimation and startAlarmsAnimation start their effect on the given view at
 * once. Custom progress curves (triangleWave, sineBurst, parabolicCurve, delayedSine) are plain
 * static float functions passed as interpolators, so they reshape a child's progress instead of
 * only easing it. Multi-step effects are chained inside an AnimationSet by giving each later child
 * a start offset equal to an earlier child's offset plus its duration. Random placement rewrites
 * RelativeLayout margins, and the alarm helpers switch an ImageView between a frame-by-frame
 * background and a still image.
 */
package com.drabenex.preguntados.ui.animation;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.utils.RandomUtils;

public class PreguntadosAnimations {
    /**
     * Durations are in milliseconds, as Animation.setDuration expects.
     */
    private static final int ANSWER_IN_DURATION = 350;
    private static final int ANSWER_OUT_DURATION = 150;
    private static final int ROTATE_DURATION = 1000;
    private static final int SLIDE_BOTTOM_DURATION = 150;
    private static final int FADE_OUT_RESULT_DURATION = 300;
    private static final int SLIDE_FROM_TOP_DURATION = 300;
    private static final int VOTE_BUTTON_IN_OUT_DURATION = 150;

    /**
     * Position the given view on a random location inside (and relative to) the provided container.
     *
     * @param viewToRandom view to position
     * @param container    view whose size bounds the random position
     */
    public static void positionRandomly(View viewToRandom, View container) {
        setRandomMargins(viewToRandom, container);
    }

    /**
     * Return a float that is related to the parameter t like a triangle
     * wave would be
     */
    public static float triangleWave(float x) {
        // Maps progress 0..1 to a rise and fall that peaks at the midpoint: 0.25 gives 0.5, 0.5
        // gives 1, 0.75 gives 0.5 and 1 gives 0. Used as an interpolator, it ends an animation
        // back at its start value.
        if (x <= 0.5f) {
            return x / 0.5f;
        } else {
            return (1 - x) / 0.5f;
        }
    }

    /**
     * Generate an alpha animation and starts it on the target view.
     *
     * @param view     target view
     * @param duration animation duration
     */
    public static void fadeInView(final View view, long duration) {
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(duration);
        // Fill-after holds alpha at 1 once the animation ends, and the listener marks the view
        // VISIBLE only at that point.
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }
        });
        view.startAnimation(alphaAnimation);
    }

    /**
     * Generate an alpha animation and starts it on the target view.
     *
     * @param view     target view
     * @param duration animation duration
     */
    public static void fadeOutView(final View view, long duration) {
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(duration);
        // Fill-after holds alpha at 0, and the end callback then sets INVISIBLE, so the view stays
        // hidden after the animation.
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE);
            }
        });
        view.startAnimation(alphaAnimation);
    }

    /**
     * Sine oscillation during the first half of the animation, flat afterwards.
     */
    public static float sineBurst(float t) {
        // As a rotation interpolator it swings both ways: t = 0.157 gives about 1, t = 0.314 about
        // 0 and t = 0.45 about -0.98. Any value from 0.5 on returns 0, so the motion snaps back to
        // the start angle halfway through.
        if (t < 0.5) {
            return (float) Math.sin(10 * t);
        } else {
            return 0f;
        }
    }

    public static Animation getAnswerAnimationIn() {
        Animation scaleAnimation = new ScaleAnimation(0f, 1.1f, 0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The two scale steps run back to back, 248 ms and then 101 ms, for 349 ms in all, with
        // pivots at the view's center.
        scaleAnimation.setDuration(248L);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        scaleAnimation.setFillAfter(true);

        Animation scaleAnimation2 = new ScaleAnimation(1.1f, 0.9f, 1.1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation2.setDuration(101L);
        // The second step starts where the first ends, at 0 + 248 = 248 ms.
        scaleAnimation2.setStartOffset(scaleAnimation.getStartOffset() + scaleAnimation.getDuration());
        scaleAnimation2.setInterpolator(new DecelerateInterpolator());
        scaleAnimation2.setFillAfter(true);

        // false keeps each child's own DecelerateInterpolator instead of a shared one.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(scaleAnimation2);

        return animationSet;
    }

    public static Animation getAnswerAnimationOut() {
        // Moves the view left by 1.5 times its own width, at constant speed, and keeps it there.
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                -1.5f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f);
        out.setDuration(ANSWER_OUT_DURATION);
        out.setInterpolator(new LinearInterpolator());
        out.setFillAfter(true);

        return out;
    }

    public static Animation getAppearFromTopAnimation() {
        // Starts one full view height above its place and slides down into it.
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                -1f,
                Animation.RELATIVE_TO_SELF,
                0f);
        out.setInterpolator(new DecelerateInterpolator());
        out.setDuration(SLIDE_FROM_TOP_DURATION);
        out.setFillAfter(true);
        return out;
    }

    public static Animation getBounceAnimation(long duration) {
        // Grows from nothing to full size around the center with a bouncing finish; fill-after
        // keeps full size afterwards.
        Animation bounce = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        bounce.setDuration(duration);
        bounce.setInterpolator(new BounceInterpolator());
        bounce.setFillBefore(false);
        bounce.setFillAfter(true);
        return bounce;
    }

    public static Animation getGachaBonusAnimation() {
        // These are absolute pixel values: the view starts 10 px below its place, and the endless
        // reverse repeat makes it bob by 10 px.
        Animation animation = new TranslateAnimation(0, 0, 10, 0);
        animation.setDuration(650);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setRepeatCount(getInfiniteRepeatCount());
        animation.setRepeatMode(TranslateAnimation.REVERSE);

        return animation;
    }

    public static Animation getGachaGemGlareAnimation() {
        // Grows to 1.35 while fading in to 0.8; getGachaGemGlareDisappearAnimation starts from
        // those same values, so it can follow on without a jump.
        Animation scaleAnimation = new ScaleAnimation(1, 1.35f, 1, 1.35f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());

        Animation alphaAnimation = new AlphaAnimation(0, 0.8f);
        alphaAnimation.setDuration(400);

        AnimationSet set = new AnimationSet(false);
        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);

        return set;
    }

    public static Animation getGachaGemGlareDisappearAnimation() {
        Animation scaleAnimation = new ScaleAnimation(1.35f, 1.5f, 1.35f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());

        Animation alphaAnimation = new AlphaAnimation(0.8f, 0);
        alphaAnimation.setDuration(400);

        AnimationSet set = new AnimationSet(false);
        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);

        return set;
    }

    public static Animation getGachaGemShineRotationAnimation() {
        Animation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);

        // Scale and alpha both use the triangle wave, so at 250 ms the gem is at 1.5x and fully
        // opaque, and by 500 ms it is back to 1x and transparent, while the rotation turns a full
        // 360 degrees.
        Interpolator interpolator = PreguntadosAnimations::triangleWave;

        Animation scaleAnimation = new ScaleAnimation(1, 1.5f, 1, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setDuration(500);
        scaleAnimation.setInterpolator(interpolator);

        Animation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setInterpolator(interpolator);

        AnimationSet set = new AnimationSet(false);
        set.addAnimation(animation);
        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);

        return set;
    }

    public static Animation getGachaMachineCardShakeAnimation(long duration) {
        AnimationSet set = new AnimationSet(false);

        // With a 0 to 2 degree range and sineBurst progress, the card tilts between about -2 and
        // +2 degrees during the first half, then rests at 0.
        Animation rotateAnimation = new RotateAnimation(0, 2, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(duration);
        rotateAnimation.setRepeatMode(ScaleAnimation.REVERSE);
        Interpolator interpolator = PreguntadosAnimations::sineBurst;
        rotateAnimation.setInterpolator(interpolator);

        set.addAnimation(rotateAnimation);

        // The slight 5% enlargement is kept after the end by fill-after.
        Animation scaleAnimation = new ScaleAnimation(1f, 1.05f, 1f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setDuration(duration);
        scaleAnimation.setFillAfter(true);
        set.addAnimation(scaleAnimation);

        return set;
    }

    public static Animation getGachaPlusOneAnimation() {
        // The view rises by 30% of its own height over 800 ms. The fade starts at 500 ms and lasts
        // 300 ms, so both end together at 800 ms, and fill-after leaves the view raised and
        // transparent.
        Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -0.3f);
        translateAnimation.setDuration(800);

        Animation alphaAnimation = new AlphaAnimation(1, 0f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setStartOffset(500);

        AnimationSet set = new AnimationSet(false);
        set.addAnimation(alphaAnimation);
        set.addAnimation(translateAnimation);
        set.setFillAfter(true);

        return set;
    }

    public static Animation getGachaRedeemAnimation(float yOffset) {

        // yOffset counts view heights, since it is used as a RELATIVE_TO_SELF target: yOffset = 2
        // moves the gem up by two heights.
        float offset = -yOffset;

        // Drop animation
        Animation dropAnim = new ScaleAnimation(1, 1, 1, 0.75f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
        dropAnim.setDuration(200);

        // Detach the paid gem from the slot machine and bring it to the receiver
        AnimationSet detachAnim = new AnimationSet(true);

        // The timeline in ms is drop 0-200, lift 200-800, stretch 200-400, unstretch 600-800,
        // squeeze 800-1132, then expand and vanish together at 1175-1341.
        Animation translateAnim = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_SELF, offset);
        translateAnim.setStartOffset(200);
        translateAnim.setDuration(600);

        Animation stretchAnim = new ScaleAnimation(1, 0.75f, 0.75f, 1.25f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        stretchAnim.setStartOffset(200);
        stretchAnim.setDuration(200);

        Animation unstretchAnim = new ScaleAnimation(1, 1.25f, 1.25f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        unstretchAnim.setStartOffset(600);
        unstretchAnim.setDuration(200);

        detachAnim.addAnimation(translateAnim);
        detachAnim.addAnimation(stretchAnim);
        detachAnim.addAnimation(unstretchAnim);
        // This set shares AccelerateDecelerate among its children because it was built with true;
        // the receive set below shares Accelerate the same way.
        detachAnim.setInterpolator(new AccelerateDecelerateInterpolator());

        // Gem receiving animation
        AnimationSet receiveAnim = new AnimationSet(true);

        // The pivot's vertical position is shifted by the same offset the lift applied, so the
        // scaling centers on a point a quarter of a height into the moved gem. For yOffset = 2
        // this is -2 + 0.25 = -1.75 heights.
        Animation squeezeAnim = new ScaleAnimation(1, 0.75f, 1, 0.75f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.25f + offset);
        squeezeAnim.setStartOffset(800);
        squeezeAnim.setDuration(332);

        Animation expandAnim = new ScaleAnimation(1, 1.75f, 1f, 1.75f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.25f + offset);
        expandAnim.setStartOffset(1175);
        expandAnim.setDuration(166);

        Animation animResultVanish = new AlphaAnimation(1, 0);
        animResultVanish.setStartOffset(1175);
        animResultVanish.setDuration(166);

        receiveAnim.addAnimation(squeezeAnim);
        receiveAnim.addAnimation(expandAnim);
        receiveAnim.addAnimation(animResultVanish);
        receiveAnim.setInterpolator(new AccelerateInterpolator());

        // The outer set does not share an interpolator, so each of the three phases keeps its own
        // curve.
        AnimationSet completeAnim = new AnimationSet(false);
        completeAnim.addAnimation(dropAnim);
        completeAnim.addAnimation(detachAnim);
        completeAnim.addAnimation(receiveAnim);

        return completeAnim;
    }

    public static Animation getGachaShakeAnimation(long duration, float frequency, int randomIntensity) {
        // Tilts up to 4 degrees around the bottom center, repeating forever and reversing each
        // cycle.
        Animation animation = new RotateAnimation(0, 4, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(duration);
        animation.setRepeatCount(getInfiniteRepeatCount());
        animation.setRepeatMode(RotateAnimation.REVERSE);

        // Progress is compared with frequency and stays flat until it passes it. With frequency
        // 0.3 and intensity 20, t = 0.2 gives 0 and t = 0.4 gives sin(8), about 0.99, which is
        // close to the full 4 degrees.
        Interpolator interpolator = time -> delayedSine(frequency, randomIntensity, time);

        animation.setInterpolator(interpolator);
        return animation;
    }

    public static Animation getHideToBottomAnimation() {
        // Slides down by one view height and stays there.
        Animation hideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);
        hideAnimation.setDuration(SLIDE_BOTTOM_DURATION);
        hideAnimation.setFillAfter(true);

        return hideAnimation;
    }

    public static Animation getPowerUpBombAnimation() {
        Animation animation = new RotateAnimation(0, -5, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);

        Animation second = new RotateAnimation(-5, 5, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Each rotation starts where the previous one ends, so the three steps fill 0-100, 100-200
        // and 200-300 ms.
        second.setStartOffset(animation.getStartOffset() + animation.getDuration());
        second.setDuration(100);

        Animation third = new RotateAnimation(5, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        third.setStartOffset(second.getStartOffset() + second.getDuration());
        third.setDuration(100);

        AnimationSet set = new AnimationSet(false);
        set.addAnimation(animation);
        set.addAnimation(second);
        set.addAnimation(third);
        set.setFillAfter(true);

        return set;
    }

    public static Animation getQuestionResultAnimation() {
        Animation bounceAnimation = getBounceAnimation(500);

        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(FADE_OUT_RESULT_DURATION);
        // The fade starts 300 ms after the 500 ms bounce ends, at 0 + 500 + 300 = 800 ms, and
        // finishes at 1100 ms.
        fadeOut.setStartOffset(bounceAnimation.getStartOffset() + bounceAnimation.getDuration() + 300);

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(bounceAnimation);
        animationSet.addAnimation(fadeOut);

        animationSet.setFillAfter(true);

        return animationSet;
    }

    public static Animation getRotateClockWiseAnimation() {
        Animation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(ROTATE_DURATION);
        animation.setFillAfter(true);

        return animation;
    }

    public static Animation getShineAnimation(final View parent, final View shineView) {
        Animation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        // The parabola grows the shine from 0 to full size and back to 0 within each 200 ms cycle.
        Interpolator interpolator = PreguntadosAnimations::parabolicCurve;
        scaleAnimation.setInterpolator(interpolator);
        scaleAnimation.setRepeatCount(getInfiniteRepeatCount());
        scaleAnimation.setRepeatMode(ScaleAnimation.RESTART);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // shineView needs RelativeLayout layout params, because setRandomMargins casts
                // them.
                positionRandomly(shineView, parent);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Each repeat waits (n + 2) * 1000 ms, where n comes from
                // RandomUtils.getRandomInt(6): n = 3 gives 5000 ms. The shine is then moved to a
                // new random spot.
                animation.setStartOffset((RandomUtils.getRandomInt(6) + 2) * 1000);
                positionRandomly(shineView, parent);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });

        return scaleAnimation;
    }

    public static void getSlideUpFromBottomAnimation(final View view) {
        // Starts one view height below its place and slides up; it runs at once and shares the 150
        // ms answer-out duration.
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                1f,
                Animation.RELATIVE_TO_SELF,
                0f);
        out.setDuration(ANSWER_OUT_DURATION);
        out.setFillAfter(true);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }
        });
        view.startAnimation(out);
    }

    public static Animation getVoteButtonAnimationIn() {
        // Enters from 2.2 widths to the right of its place; the out animation leaves toward 2.4
        // widths to the left.
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                2.2f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                0f);
        out.setFillAfter(true);
        out.setDuration(VOTE_BUTTON_IN_OUT_DURATION);

        return out;
    }

    public static Animation getVoteButtonAnimationOut() {
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                -2.4f,
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                0f);
        out.setFillAfter(true);
        out.setDuration(VOTE_BUTTON_IN_OUT_DURATION);

        return out;
    }

    public static float delayedSine(float frequency, int randomIntensity, float time) {
        if (time > frequency) {
            return (float) Math.sin(time * randomIntensity);
        } else {
            return 0;
        }
    }

    public static float parabolicCurve(float t) {
        // Equals 4t(1 - t): 0 at both ends and 1 at t = 0.5. For example, t = 0.25 gives 0.75.
        return (-4 * (t * (t - 1)));
    }

    public static int getInfiniteRepeatCount() {
        // -1 is the value of Animation.INFINITE, used here for endless repeats.
        return -1;
    }

    public static void setRandomMargins(View viewToRandom, View container) {
        // The cast needs the view to sit in a RelativeLayout; any other params type throws
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewToRandom
                .getLayoutParams();
        // The container size minus the view size bounds the margins so the view can still fit: a
        // 500 px wide container and a 100 px wide view give 400.
        int availableWidth = container.getWidth() - viewToRandom.getWidth();
        int availableHeight = container.getHeight() - viewToRandom.getHeight();

        int randomX = RandomUtils.getRandomInt(availableWidth);
        int randomY = RandomUtils.getRandomInt(availableHeight);

        layoutParams.topMargin = randomY;
        layoutParams.leftMargin = randomX;

        // Layout is requested on the view itself, and on the container's parent when the container
        // has one.
        viewToRandom.requestLayout();
        ViewGroup parent = (ViewGroup) container.getParent();
        if (parent != null) {
            parent.requestLayout();
        }
    }

    public static void startAlarmsAnimation(ImageView alarms) {
        // The image is cleared to transparent so the animated background frames are not covered.
        alarms.setImageDrawable(ResourcesCompat.getDrawable(alarms.getResources(), android.R.color.transparent, alarms.getContext().getTheme()));
        alarms.setBackgroundResource(R.drawable.gacha_temporal_machine_alarm_animation);

        // The background set just above must be an AnimationDrawable for this cast to succeed.
        AnimationDrawable background = (AnimationDrawable) alarms.getBackground();
        background.start();
    }

    public static void stopAlarmsAnimation(ImageView alarms) {
        // The cast accepts null, and the check skips stop when no background is set.
        AnimationDrawable background = (AnimationDrawable) alarms.getBackground();
        if (background != null) {
            background.stop();
        }
        // Resource 0 removes the background before the still image is restored.
        alarms.setBackgroundResource(0);
        alarms.setImageResource(R.drawable.apagada_a_apagada_01_0);
    }

}
