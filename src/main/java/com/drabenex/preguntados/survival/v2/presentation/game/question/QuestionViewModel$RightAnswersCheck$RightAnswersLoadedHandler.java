/*
 * Callback for the balance read after a right answer is spent. When the loaded amount is exactly
 * zero, it asks the minishop scheduler to show the shop next time; null or any non-zero amount
 * does nothing.
 */
package com.drabenex.preguntados.survival.v2.presentation.game.question;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class QuestionViewModel$RightAnswersCheck$RightAnswersLoadedHandler extends Lambda implements Function1 {
    final QuestionViewModel$RightAnswersCheck rightAnswersCheck;

    QuestionViewModel$RightAnswersCheck$RightAnswersLoadedHandler(QuestionViewModel$RightAnswersCheck rightAnswersCheck) {
        super(1);
        this.rightAnswersCheck = rightAnswersCheck;
    }

    public final void onRightAnswersLoaded(Long amount) {
        // The comparison with 0 unboxes the Long, so the null check has to run first.
        if (amount != null && amount == 0) {
            this.rightAnswersCheck.viewModel.rightAnswerMinishopScheduler.showMinishopNextTime();
        }
    }

    @Override
    public Object invoke(Object o) {
        onRightAnswersLoaded((Long) o);
        return Unit.INSTANCE;
    }
}
