/*
 * Animates a two-sided score display. buildAnimation writes the start scores and hides the left
 * score, hyphen and right score. It then chains three steps: a joint overshooting scale-in, a
 * counting run on the left, and a counting run on the right that starts only after the left one
 * ends. Each counting run ticks every 500 ms on the main thread and passes each value, with the
 * score text and its Lottie view, to PlusOneStepMapper. All methods find child views through
 * _$_findCachedViewById, which keeps them in one shared map.
 */
package com.drabenex.preguntados.classic.feedback.presentation.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.animations.AnimationsExtensionsKt;
import com.drabenex.preguntados.classic.feedback.presentation.animation.Animations;
import com.drabenex.preguntados.widgets.OutlineTextView;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class ScoresView extends ConstraintLayout {
    /**
     * Maps view ids to views found under this layout. The map is created on the first lookup and
     * emptied by _$_clearFindViewByIdCache.
     */
    private HashMap _$_findViewCache;

    /**
     * Shows the start scores, pops them in, then counts the left score from myOldScore to
     * myNewScore and after it the right from opponentOldScore to opponentNewScore. Each target
     * must be at least its start score, or countAnimation throws while the chain is built.
     */
    public final Completable buildAnimation(long duration, int myOldScore, int opponentOldScore, int myNewScore, int opponentNewScore) {
        // This runs when buildAnimation is called, not on subscribe, so the old scores and the
        // hiding below take effect at once even if the returned Completable is never subscribed.
        setScores(myOldScore, opponentOldScore);
        TextView textView = (OutlineTextView) _$_findCachedViewById(R.id.leftScore);
        Intrinsics.checkExpressionValueIsNotNull(textView, "leftScore");
        // The views are hidden so nothing shows before the scale-in; the start listener in
        // appearAnimation makes all three visible again.
        textView.setVisibility(View.INVISIBLE);
        textView = (OutlineTextView) _$_findCachedViewById(R.id.hyphen);
        Intrinsics.checkExpressionValueIsNotNull(textView, "hyphen");
        textView.setVisibility(View.INVISIBLE);
        textView = (OutlineTextView) _$_findCachedViewById(R.id.rightScore);
        Intrinsics.checkExpressionValueIsNotNull(textView, "rightScore");
        textView.setVisibility(View.INVISIBLE);
        Completable appear = appearAnimation(duration);
        OutlineTextView leftScore = (OutlineTextView) _$_findCachedViewById(R.id.leftScore);
        Intrinsics.checkExpressionValueIsNotNull(leftScore, "leftScore");
        LottieAnimationView leftPlusOne = (LottieAnimationView) _$_findCachedViewById(R.id.leftPlusOne);
        Intrinsics.checkExpressionValueIsNotNull(leftPlusOne, "leftPlusOne");
        appear = appear.andThen(countAnimation(myOldScore, myNewScore, leftScore, leftPlusOne));
        OutlineTextView rightScore = (OutlineTextView) _$_findCachedViewById(R.id.rightScore);
        Intrinsics.checkExpressionValueIsNotNull(rightScore, "rightScore");
        LottieAnimationView rightPlusOne = (LottieAnimationView) _$_findCachedViewById(R.id.rightPlusOne);
        Intrinsics.checkExpressionValueIsNotNull(rightPlusOne, "rightPlusOne");
        // This count is chained after the left one. With 3→5 and 2→3, the right side shows 3 only
        // after the left side has shown 4 and 5.
        appear = appear.andThen(countAnimation(opponentOldScore, opponentNewScore, rightScore, rightPlusOne));
        Intrinsics.checkExpressionValueIsNotNull(appear, "appearAnimation(duration…ightScore, rightPlusOne))");
        return appear;
    }

    public ScoresView(Context context) {
        // Mask 6 sets bits 2 and 4, so the attribute set falls back to null and the style
        // attribute falls back to 0.
        this(context, null, 0, 6, null);
    }

    public final void setScores(int myScore, int opponentScore) {
        OutlineTextView outlineTextView = (OutlineTextView) _$_findCachedViewById(R.id.leftScore);
        Intrinsics.checkExpressionValueIsNotNull(outlineTextView, "this.leftScore");
        // Replaces the text with no animation; buildAnimation also uses this to show the start
        // values.
        outlineTextView.setText(String.valueOf(myScore));
        outlineTextView = (OutlineTextView) _$_findCachedViewById(R.id.rightScore);
        Intrinsics.checkExpressionValueIsNotNull(outlineTextView, "this.rightScore");
        outlineTextView.setText(String.valueOf(opponentScore));
    }

    /**
     * Emits each intermediate score from fromScore+1 up to toScore, one per 500 ms, the first at
     * once. E.g. 3 to 5 emits 4 at 0 ms and 5 at 500 ms. Equal scores complete with no step;
     * toScore < fromScore gives a negative count, which intervalRange rejects.
     */
    private final Completable countAnimation(int fromScore, int toScore, OutlineTextView outlineTextView, LottieAnimationView lottieAnimationView) {
        // intervalRange emits on RxJava's computation scheduler by default, so observeOn moves
        // each step to the main thread before any view is touched. flatMapCompletable subscribes
        // to each step as it arrives, so a step longer than 500 ms overlaps the next one, and the
        // whole run completes only after the last step's Completable does.
        Completable counting = Observable.intervalRange(fromScore + 1L, (long) (toScore - fromScore), 0, 500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).map(PlusOneValueMapper.INSTANCE).flatMapCompletable(new PlusOneStepMapper(this, outlineTextView, lottieAnimationView));
        Intrinsics.checkExpressionValueIsNotNull(counting, "Observable.intervalRange…      )\n                }");
        return counting;
    }

    public static final Completable access$plusOneAnimation(ScoresView scoresView, LottieAnimationView lottieAnimationView) {
        // Static entry point to the private plusOneAnimation, for callers outside this class body.
        return scoresView.plusOneAnimation(lottieAnimationView);
    }

    private final Completable plusOneAnimation(final LottieAnimationView lottieAnimationView) {
        // Completable.create defers the work: the PlayAnimationOnSubscribe built here runs once
        // for each subscriber, and nothing happens before subscription.
        Completable playAnimation = Completable.create(new PlayAnimationOnSubscribe(lottieAnimationView));
        Intrinsics.checkExpressionValueIsNotNull(playAnimation, "Completable.create { emi…playAnimation()\n        }");
        return playAnimation;
    }

    public ScoresView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Inflates feedback_view_scores with this view as the parent. Every id read later must
        // exist in that layout, or the null checks after each lookup throw.
        inflate(context, R.layout.feedback_view_scores, this);
    }

    // Default-argument bridge: bit 2 drops the attribute set, bit 4 drops the style attribute.
    public ScoresView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public ScoresView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attribute set and replaces only the style attribute with 0.
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Plays a scale from 1.2 to 1.8, then from 1.8 back to 1.0. The text is set to i in the start
     * listener, so it changes when the set starts, not when this method is called; with i = 4, '4'
     * appears as the first scale begins.
     */
    final Completable scoreAnimator(final OutlineTextView outlineTextView, final int i) {
        Animator createScaleAnimator = Animations.INSTANCE.createScaleAnimator(outlineTextView, 1.2f, 1.8f);
        Animator createScaleAnimator2 = Animations.INSTANCE.createScaleAnimator(outlineTextView, 1.8f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            public void onAnimationStart(Animator animator) {
                outlineTextView.setText(String.valueOf(i));
            }
        });
        animatorSet.playSequentially(new Animator[]{createScaleAnimator, createScaleAnimator2});
        return AnimationsExtensionsKt.toCompletable(animatorSet);
    }

    public void _$_clearFindViewByIdCache() {
        // If no lookup has created the map yet, clearing does nothing.
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A stored null counts as a miss, so an id that was not found is looked up again on every
        // call.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        // Views stay in the map until _$_clearFindViewByIdCache runs, so a view replaced in the
        // hierarchy keeps coming back as the old instance.
        this._$_findViewCache.put(Integer.valueOf(i), view);
        return view;
    }

    private final Completable appearAnimation(long duration) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The set's duration overrides each child's, so all three scale-ins last that long together.
        animatorSet.setDuration(duration);
        Animator[] animatorArr = new Animator[3];
        Animations animations = Animations.INSTANCE;
        OutlineTextView outlineTextView = (OutlineTextView) _$_findCachedViewById(R.id.leftScore);
        Intrinsics.checkExpressionValueIsNotNull(outlineTextView, "leftScore");
        Animator createScaleAnimator = animations.createScaleAnimator(outlineTextView, 0.0f, 1.0f);
        // Tension 4 carries the scale past 1.0 before it settles, which gives a pop; all three
        // children get the same interpolator.
        createScaleAnimator.setInterpolator(new OvershootInterpolator(4.0f));
        animatorArr[0] = createScaleAnimator;
        animations = Animations.INSTANCE;
        OutlineTextView textView = (OutlineTextView) _$_findCachedViewById(R.id.hyphen);
        Intrinsics.checkExpressionValueIsNotNull(textView, "hyphen");
        createScaleAnimator = animations.createScaleAnimator(textView, 0.0f, 1.0f);
        createScaleAnimator.setInterpolator(new OvershootInterpolator(4.0f));
        animatorArr[1] = createScaleAnimator;
        animations = Animations.INSTANCE;
        textView = (OutlineTextView) _$_findCachedViewById(R.id.rightScore);
        Intrinsics.checkExpressionValueIsNotNull(textView, "rightScore");
        createScaleAnimator = animations.createScaleAnimator(textView, 0.0f, 1.0f);
        createScaleAnimator.setInterpolator(new OvershootInterpolator(4.0f));
        animatorArr[2] = createScaleAnimator;
        animatorSet.playTogether(animatorArr);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            // Removes the hiding done in buildAnimation only when the set starts, so the views
            // appear with the scale-in instead of at full size beforehand.
            public void onAnimationStart(Animator animator) {
                OutlineTextView outlineTextView = (OutlineTextView) ScoresView.this._$_findCachedViewById(R.id.leftScore);
                Intrinsics.checkExpressionValueIsNotNull(outlineTextView, "leftScore");
                outlineTextView.setVisibility(View.VISIBLE);
                TextView textView = (OutlineTextView) ScoresView.this._$_findCachedViewById(R.id.hyphen);
                Intrinsics.checkExpressionValueIsNotNull(textView, "hyphen");
                textView.setVisibility(View.VISIBLE);
                textView = (OutlineTextView) ScoresView.this._$_findCachedViewById(R.id.rightScore);
                Intrinsics.checkExpressionValueIsNotNull(textView, "rightScore");
                textView.setVisibility(View.VISIBLE);
            }
        });
        return AnimationsExtensionsKt.toCompletable(animatorSet);
    }
}
