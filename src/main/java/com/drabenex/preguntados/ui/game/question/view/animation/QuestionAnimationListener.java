package com.drabenex.preguntados.ui.game.question.view.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.drabenex.preguntados.ui.game.question.view.QuestionViewPresenter;

/**
 * Tells the question view's presenter when the animation played over the question has ended.
 */
public final class QuestionAnimationListener extends AnimatorListenerAdapter {

    private final QuestionViewPresenter presenter;

    public QuestionAnimationListener(QuestionViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        presenter.onQuestionAnimationEnded();
    }
}
