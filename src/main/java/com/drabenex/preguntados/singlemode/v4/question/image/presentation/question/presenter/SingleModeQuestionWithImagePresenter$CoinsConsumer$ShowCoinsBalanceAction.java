/*
 * Bridges a received Coins value to the view. The coins consumer builds one of these for each
 * value, and the presenter's withActiveView later invokes it with a view, which then shows the
 * coin quantity.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import com.drabenex.preguntados.economy.core.domain.model.Coins;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.SingleModeQuestionWithImageFragmentContract;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class SingleModeQuestionWithImagePresenter$CoinsConsumer$ShowCoinsBalanceAction extends Lambda implements Function1 {
    final SingleModeQuestionWithImagePresenter$CoinsConsumer consumer;
    final Coins coins;

    public SingleModeQuestionWithImagePresenter$CoinsConsumer$ShowCoinsBalanceAction(SingleModeQuestionWithImagePresenter$CoinsConsumer consumer, Coins coins) {
        // Arity 1 matches the single view argument that invoke takes.
        super(1);
        this.consumer = consumer;
        this.coins = coins;
    }

    @Override
    public Object invoke(Object value) {
        this.showCoinsBalanceOnView(((SingleModeQuestionWithImageFragmentContract.View) value));
        return Unit.INSTANCE;
    }

    public final void showCoinsBalanceOnView(SingleModeQuestionWithImageFragmentContract.View it) {
        // The quantity is read from the captured Coins when the action runs, not when it is built;
        // the view is reached through the presenter's field rather than the argument.
        consumer.presenter.view.showCoinsBalance(coins.getQuantity());
    }

}
