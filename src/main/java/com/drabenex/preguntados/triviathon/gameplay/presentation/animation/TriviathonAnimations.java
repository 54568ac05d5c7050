/*
 * Builds the view animations used during triviathon gameplay: an answer popping in and sliding
 * out, a bomb power-up wobble, a result badge that bounces in and then fades, and a panel sliding
 * up from the bottom. Each getter returns a new, unstarted Animation that the caller attaches to a
 * view, except the slide-up method, which starts its own animation on the given view. Multi-step
 * effects are AnimationSets whose children are chained by setting each start offset to the
 * previous child's offset plus its duration.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import kotlin.jvm.internal.Intrinsics;

public final class TriviathonAnimations {

	public static final TriviathonAnimations INSTANCE = new TriviathonAnimations();

	private TriviathonAnimations() {
	}

	/**
	 * Used both as the fade length and as the pause between the bounce ending and the fade
	 * starting, so 300 ms each.
	 */
	private static final int FADE_OUT_RESULT_DURATION = 250 + 50;
	private static final int ANSWER_IN_DURATION = 350;
	private static final int ANSWER_OUT_DURATION = 150;
	private static final int SLIDE_BOTTOM_DURATION = 150;

	/**
	 * Grows the view from nothing to full size around its centre, with the bounce interpolator
	 * overshooting and settling; fillAfter keeps the final full size once it ends, and fillBefore
	 * false means no zero-scale frame is held before it starts.
	 */
	private Animation createBounceAnimation(long duration) {
		Animation bounceAnimation = new ScaleAnimation(0, 1, 0, 1,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		bounceAnimation.setDuration(duration);

		bounceAnimation.setInterpolator(new BounceInterpolator());
		bounceAnimation.setFillBefore(false);
		bounceAnimation.setFillAfter(true);

		return bounceAnimation;
	}

	public Animation getAnswerAnimationIn() {
		float pctCorrectResult = .1f;

		Animation firstAnimation = new ScaleAnimation(0, 1 + pctCorrectResult,
				0, 1 + pctCorrectResult, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		// The pop is split 71/29 across the 350 ms: 350 * 0.71 = 248.5, truncated to 248 ms for
		// the grow to 110%.
		firstAnimation.setDuration((long) ((ANSWER_IN_DURATION * 0.71f)));
		firstAnimation.setInterpolator(new DecelerateInterpolator());
		firstAnimation.setFillAfter(true);

		Animation secondAnimation = new ScaleAnimation(1 + pctCorrectResult, 1
				- pctCorrectResult, 1 + pctCorrectResult, 1 - pctCorrectResult,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		// 350 * 0.29 = 101.5, truncated to 101 ms; the start offset places this step right after
		// the first, at 0 + 248 = 248 ms.
		secondAnimation.setDuration((long) ((ANSWER_IN_DURATION * 0.29f)));
		secondAnimation
				.setStartOffset(firstAnimation.getStartOffset()
						+ firstAnimation.getDuration());
		secondAnimation.setInterpolator(new DecelerateInterpolator());
		secondAnimation.setFillAfter(true);

		// false lets each child keep its own DecelerateInterpolator instead of sharing the set's.
		AnimationSet scaleAnimationSet = new AnimationSet(false);
		scaleAnimationSet.addAnimation(firstAnimation);
		scaleAnimationSet.addAnimation(secondAnimation);

		return scaleAnimationSet;
	}

	public Animation getAnswerAnimationOut() {
		// Moves the view left by 1.5 times its own width with no vertical change, so it ends fully
		// off its original spot; fillAfter holds it there.
		TranslateAnimation anim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -1.5f,
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0);
		anim.setDuration(ANSWER_OUT_DURATION);
		anim.setInterpolator(new LinearInterpolator());
		anim.setFillAfter(true);
		return anim;
	}

	/**
	 * A 300 ms wobble around the view's centre made of three 100 ms rotations at offsets 0, 100
	 * and 200 ms: 0 to -5 degrees, -5 to 5, then 5 back to 0.
	 */
	public Animation getPowerUpBombAnimation() {
		Animation rotationAnimation = new RotateAnimation(0, -5,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotationAnimation.setDuration(100);

		Animation rotationAnimation2 = new RotateAnimation(-5, 5,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotationAnimation2.setStartOffset(rotationAnimation.getStartOffset()
				+ rotationAnimation.getDuration());
		rotationAnimation2.setDuration(100);

		Animation rotationAnimation3 = new RotateAnimation(5, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotationAnimation3.setStartOffset(rotationAnimation2.getStartOffset()
				+ rotationAnimation2.getDuration());
		rotationAnimation3.setDuration(100);

		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(rotationAnimation);
		animationSet.addAnimation(rotationAnimation2);
		animationSet.addAnimation(rotationAnimation3);
		animationSet.setFillAfter(true);

		return animationSet;
	}

	/**
	 * Timeline: bounce in over 0 to 500 ms, hold, then fade from opaque to invisible starting at 0
	 * + 500 + 300 = 800 ms and ending at 1100 ms; fillAfter on the set keeps the view invisible
	 * afterwards.
	 */
	public Animation getQuestionResultAnimation() {
		Animation bounceAnimation = createBounceAnimation(500);

		Animation fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setDuration(FADE_OUT_RESULT_DURATION);
		fadeOut.setStartOffset(bounceAnimation.getStartOffset()
				+ bounceAnimation.getDuration() + FADE_OUT_RESULT_DURATION);

		AnimationSet an = new AnimationSet(false);
		an.addAnimation(bounceAnimation);// bounce animation
		an.addAnimation(fadeOut);
		an.setFillAfter(true);

		return an;
	}

	/**
	 * Despite its name this returns nothing: it starts a 150 ms slide on the view from one of its
	 * own heights below its layout position up to that position, and marks it VISIBLE only when
	 * the slide ends.
	 */
	public void getSlideUpFromBottomAnimation(View aView) {
		Intrinsics.checkNotNullParameter(aView, "view");
		final TranslateAnimation animationForOut = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
				0);

		final View view = aView;

		animationForOut.setDuration(SLIDE_BOTTOM_DURATION);
		animationForOut.setFillAfter(true);
		animationForOut.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				Intrinsics.checkNotNullParameter(animation, "animation");
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				Intrinsics.checkNotNullParameter(animation, "animation");
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				Intrinsics.checkNotNullParameter(animation, "animation");
				view.setVisibility(View.VISIBLE);
			}
		});
		aView.startAnimation(animationForOut);
	}
}
