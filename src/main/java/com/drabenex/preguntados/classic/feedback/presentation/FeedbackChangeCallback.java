/*
 * Passes each published feedback to the fragment's animations, bound to the view that existed when
 * the callback was made.
 */
package com.drabenex.preguntados.classic.feedback.presentation;

import android.view.View;

import com.drabenex.preguntados.classic.feedback.presentation.model.Feedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Each feedback the view model publishes is animated on the screen's view.
 */
final class FeedbackChangeCallback implements Function1<Feedback, Unit> {
    private final FeedbackFragment fragment;
    private final View view;

    FeedbackChangeCallback(FeedbackFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public Unit invoke(Feedback feedback) {
        // A feedback that arrives after the view was recreated is ignored, so animations never run
        // on a stale view.
        if (fragment.getView() == view) {
            FeedbackFragment.access$doFeedbackAnimations(fragment, feedback);
        }
        return Unit.INSTANCE;
    }
}
