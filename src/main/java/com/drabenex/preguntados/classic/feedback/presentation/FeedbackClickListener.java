package com.drabenex.preguntados.classic.feedback.presentation;

import android.view.View;

/**
 * A click on the feedback skips its animations, or closes it once they have ended.
 */
final class FeedbackClickListener implements View.OnClickListener {
    private final FeedbackFragment fragment;

    FeedbackClickListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FeedbackFragment.access$getViewModel$p(fragment).onClicked();
    }
}
