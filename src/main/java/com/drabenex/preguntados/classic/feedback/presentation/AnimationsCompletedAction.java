package com.drabenex.preguntados.classic.feedback.presentation;

import io.reactivex.functions.Action;

/**
 * Tells the view model that the feedback's animations have ended (a click then closes it).
 */
final class AnimationsCompletedAction implements Action {
    private final FeedbackFragment fragment;

    AnimationsCompletedAction(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FeedbackFragment.access$getViewModel$p(fragment).onAnimationsEnded();
    }
}
