/*
 * Shows one of three result labels (correct, incorrect, time-out) laid out from an inflated
 * layout, each played in with a bounce and then faded out. The three public show methods pick a
 * child view and pass it to showWithAnimation, which builds a new animation set on every call and
 * attaches whatever listener is stored at that moment. The stored listener is the only state
 * shared between calls: set it before a show call to hear that animation, and call
 * clearAnimationListener to detach it from all three labels and stop their animations.
 */
package com.drabenex.preguntados.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class QuestionResultTextView extends ConstraintLayout {
    /**
     * Each child is looked up by id on first access and then cached, so no lookup happens before
     * the layout has been inflated.
     */
    private final Lazy<View> timeOutTextViewDelegate;
    private final Lazy<View> correctTextViewDelegate;
    private final Lazy<View> incorrectTextViewDelegate;
    /**
     * Stays null until setAnimationLister is called; a null value simply attaches no listener to
     * the next animation.
     */
    private Animation.AnimationListener animationListener;

    public QuestionResultTextView(Context context) {
        this(context, null, 0, 6, null);
    }

    public QuestionResultTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public QuestionResultTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The lazies only capture the lookups here, so building them before the inflate call below
        // is fine; they run later, once the children exist.
        this.timeOutTextViewDelegate = LazyKt.lazy(() -> findViewById(R.id.time_out_text_view));
        this.correctTextViewDelegate = LazyKt.lazy(() -> findViewById(R.id.correct_text_view));
        this.incorrectTextViewDelegate = LazyKt.lazy(() -> findViewById(R.id.incorrect_text_view));
        LayoutInflater.from(context).inflate(R.layout.view_widget_question_result, this, true);
    }

    /**
     * A listener passed to setAnimationLister after this call does not reach the animation already
     * running, because the field is read only at this point.
     */
    private final void showWithAnimation(View view) {
        // Nothing resets it when the animation ends.
        view.setVisibility(View.VISIBLE);
        Animation animation = createShowAnimation();
        animation.setAnimationListener(animationListener);
        view.startAnimation(animation);
    }

    public final void setAnimationLister(Animation.AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    /** Detaches the listener before clearing, as clearAnimation can report an end. */
    public final void clearAnimationListener() {
        animationListener = null;
        // All three labels are cleared, not just the one last shown, because any of them may still
        // hold a filled or running animation.
        for (View view : new View[]{getTimeOutTextView(), getCorrectTextView(), getIncorrectTextView()}) {
            if (view.getAnimation() != null) {
                view.getAnimation().setAnimationListener(null);
            }
            view.clearAnimation();
        }
    }

    /** Bounces the view in, then fades it out after a short delay. */
    private final Animation createShowAnimation() {
        // Passing false keeps each child's own interpolator, so the bounce shapes only the scale
        // and the fade stays linear.
        AnimationSet animationSet = new AnimationSet(false);
        Animation scaleAnimation = createScaleAnimation(500L);
        AlphaAnimation fadeOutAnimation = createFadeOutAnimation(800L, 300L);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(fadeOutAnimation);
        // Timeline: the bounce runs 0 to 500 ms, the label holds full size until 800 ms, then
        // fades until 1100 ms; fill-after keeps it at alpha 0 afterwards while it stays VISIBLE.
        animationSet.setFillAfter(true);
        return animationSet;
    }

    private final Animation createScaleAnimation(long durationMillis) {
        // Scales from 0 to 1 on both axes, with the pivot at half the view's own width and height
        // (RELATIVE_TO_SELF), so the label grows out of its centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(durationMillis);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        // The size reached at the end is kept rather than snapping back, so the label stays full
        // size during the fade.
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setFillAfter(true);
        return scaleAnimation;
    }

    private final View getCorrectTextView() {
        return this.correctTextViewDelegate.getValue();
    }

    private final View getIncorrectTextView() {
        return this.incorrectTextViewDelegate.getValue();
    }

    private final View getTimeOutTextView() {
        return this.timeOutTextViewDelegate.getValue();
    }

    private final AlphaAnimation createFadeOutAnimation(long startOffsetMillis, long durationMillis) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setStartOffset(startOffsetMillis);
        alphaAnimation.setDuration(durationMillis);
        return alphaAnimation;
    }

    /**
     * Bit 2 of the mask replaces attributeSet with null and bit 4 replaces defStyleAttr with 0;
     * for example the one-argument constructor passes 6, so both are defaulted.
     */
    public QuestionResultTextView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void showCorrect() {
        View correctTextView = getCorrectTextView();
        showWithAnimation(correctTextView);
    }

    public final void showIncorrect() {
        View incorrectTextView = getIncorrectTextView();
        showWithAnimation(incorrectTextView);
    }

    public final void showTimeOut() {
        View timeOutTextView = getTimeOutTextView();
        showWithAnimation(timeOutTextView);
    }
}
