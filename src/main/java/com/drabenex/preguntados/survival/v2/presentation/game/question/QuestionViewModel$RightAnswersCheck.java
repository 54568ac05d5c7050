package com.drabenex.preguntados.survival.v2.presentation.game.question;

import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import k.a.m_2;
import k.a.r0.e_2;

import m.f0.c.a;
import m.f0.d.n_2;
import m.y;

/**
 * Runs after a right answer is used successfully. It reads the current balance once, using only
 * the first emitted amount, to decide whether the minishop should appear next time.
 */
final class QuestionViewModel$RightAnswersCheck extends n_2 implements a {
    final QuestionViewModel viewModel;

    QuestionViewModel$RightAnswersCheck(QuestionViewModel questionViewModel) {
        super(0);
        this.viewModel = questionViewModel;
    }

    public final void checkRightAnswers() {
        m_2<Long> firstElement = this.viewModel.economyService.rightAnswersAmount().firstElement();
        e_2.f(SchedulerExtensionsKt.onDefaultSchedulers(firstElement), null, null, new QuestionViewModel$RightAnswersCheck$RightAnswersLoadedHandler(this), 3, null);
    }

    @Override
    public Object invoke() {
        checkRightAnswers();
        return y.a;
    }
}
