/*
 * Maps each score value of the count to a Completable. The score text is updated first, and then
 * the ScoresView's +1 animation runs for that step.
 */
package com.drabenex.preguntados.classic.feedback.presentation.view;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenex.preguntados.widgets.OutlineTextView;

import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

/**
 * One step of the score count: shows the new score and plays the +1 animation beside it.
 */
final class PlusOneStepMapper implements Function<Integer, CompletableSource> {
    private final ScoresView scoresView;
    private final OutlineTextView scoreView;
    private final LottieAnimationView plusOneView;

    PlusOneStepMapper(ScoresView scoresView, OutlineTextView scoreView, LottieAnimationView plusOneView) {
        this.scoresView = scoresView;
        this.scoreView = scoreView;
        this.plusOneView = plusOneView;
    }

    @Override
    public CompletableSource apply(Integer score) {
        // The number changes as the step starts, before its +1 animation plays.
        scoreView.setText(String.valueOf(score));
        return ScoresView.access$plusOneAnimation(scoresView, plusOneView);
    }
}
