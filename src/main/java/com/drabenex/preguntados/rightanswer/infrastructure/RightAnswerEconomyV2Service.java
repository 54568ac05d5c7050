/*
 * Adapts the Economy currency store to RightAnswerEconomyService for the RIGHT_ANSWER type by
 * wrapping each operation in an RxJava Completable or Single built from the small action classes
 * in this package. Calling a method only builds the stream; the Economy call runs on subscription,
 * and again on every resubscription, on the subscribing thread. The service holds no state, so
 * separate instances behave alike.
 */
package com.drabenex.preguntados.rightanswer.infrastructure;

import com.drabenex.preguntados.economy.core.domain.model.RightAnswer;
import com.drabenex.preguntados.rightanswer.core.RightAnswerEconomyService;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RightAnswerEconomyV2Service implements RightAnswerEconomyService {
    private static final String CurrencyType = "RIGHT_ANSWER";
    public static final Companion Companion = new Companion(null);

    @Override
    public Completable consume(long amount) {
        // consume takes a raw count, while credit and update take a RightAnswer and read its
        // quantity only when the stream runs.
        Completable completable = Completable.fromAction(new ConsumeAction(amount));
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction {\u2026rencyType, amount), \"\") }");
        return completable;
    }

    @Override
    public Completable credit(RightAnswer rightAnswer) {
        // A null rightAnswer throws at once, before any stream is built, instead of failing later
        // on subscription.
        Intrinsics.checkParameterIsNotNull(rightAnswer, "rightAnswer");
        Completable completable = Completable.fromCallable(new CreditAction(rightAnswer));
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromCallable\u2026htAnswer.quantity), \"\") }");
        return completable;
    }

    @Override
    public Single<RightAnswer> get() {
        Single single = Single.fromCallable(FetchBalanceCallable.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.fromCallable { Ri\u2026(CurrencyType)).amount) }");
        return single;
    }

    @Override
    public Completable update(RightAnswer rightAnswer) {
        Intrinsics.checkParameterIsNotNull(rightAnswer, "rightAnswer");
        // update passes the quantity to updateCurrency rather than adding to or subtracting from
        // the balance, unlike credit and consume.
        Completable completable = Completable.fromCallable(new UpdateAction(rightAnswer));
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromCallable\u2026htAnswer.quantity), \"\") }");
        return completable;
    }
    
    /**
     * Holds no members and is not used by the service's own methods.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
