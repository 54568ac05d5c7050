/*
 * Completion callback of rightAnswerAction. It takes only the first value of the economy service's
 * right-answers stream and runs it on the default schedulers. It then hands that value to the
 * loaded handler. Errors go to the shared global error route, and a stream that completes empty
 * has no effect.
 */
package com.drabenex.preguntados.survival.v2.presentation.game.question;

import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.kotlin.SubscribersKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class QuestionViewModel$RightAnswersCheck extends Lambda implements Function0 {
    final QuestionViewModel viewModel;

    QuestionViewModel$RightAnswersCheck(QuestionViewModel questionViewModel) {
        super(0);
        this.viewModel = questionViewModel;
    }

    public final void checkRightAnswers() {
        // firstElement ends the read after one value, so later balance changes are not observed
        // here.
        Maybe<Long> firstElement = this.viewModel.economyService.rightAnswersAmount().firstElement();
        SubscribersKt.subscribeBy(SchedulerExtensionsKt.onDefaultSchedulers(firstElement), QuestionViewModel.DEFAULT_ON_ERROR, QuestionViewModel.DEFAULT_ON_COMPLETE, new QuestionViewModel$RightAnswersCheck$RightAnswersLoadedHandler(this));
    }

    @Override
    public Object invoke() {
        checkRightAnswers();
        return Unit.INSTANCE;
    }
}
