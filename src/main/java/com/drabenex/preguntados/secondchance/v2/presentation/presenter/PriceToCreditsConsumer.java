/*
 * Turns the selected price into a credit spend: flatMapCompletable in the paid chain passes an
 * Integer, which is wrapped as Credits and given to the consume-credits use case.
 */
package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import io.reactivex.functions.Function;

import com.drabenex.preguntados.economy.core.domain.model.Credits;

import kotlin.jvm.internal.Intrinsics;

final class PriceToCreditsConsumer<T, R> implements Function {
    final SecondChancePresenter presenter;

    @Override
    public Object apply(Object obj) {
        return consumeCreditsFor((Integer) obj);
    }

    public final io.reactivex.Completable consumeCreditsFor(Integer num) {
        Intrinsics.checkParameterIsNotNull(num, "price");
        // For example, a price of 5 becomes new Credits(5), and the paid chain completes only when
        // that spend completes.
        return presenter.consumeCreditsUseCase.invoke(new Credits(num.intValue()));
    }

    PriceToCreditsConsumer(SecondChancePresenter secondChancePresenter) {
        this.presenter = secondChancePresenter;
    }
}
