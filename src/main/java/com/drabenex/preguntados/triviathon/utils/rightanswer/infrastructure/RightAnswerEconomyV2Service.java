/*
 * Adapts the Economy currency store to the RightAnswerEconomyService contract for the RIGHT_ANSWER
 * currency. consume, credit and update forward to Economy's decrease, increase and update calls,
 * and get reads the amount. Each method only wraps a helper in a Completable or Single, so no
 * Economy call happens until subscription, and every new subscription repeats it. Nothing here
 * picks a thread, so the work runs on whichever thread subscribes.
 */
package com.drabenex.preguntados.triviathon.utils.rightanswer.infrastructure;

import com.drabenex.preguntados.triviathon.utils.economy.core.domain.model.RightAnswer;
import com.drabenex.preguntados.triviathon.utils.rightanswer.core.RightAnswerEconomyService;

import io.reactivex.Completable;
import io.reactivex.Single;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
public final class RightAnswerEconomyV2Service implements RightAnswerEconomyService {
    public static final Companion Companion = new Companion(null);
    /**
     * The helper classes pass the same literal themselves instead of reading this constant, so
     * renaming the currency means changing them too.
     */
    private static final String CurrencyType = "RIGHT_ANSWER";

    @Override
    public Completable consume(long amount) {
        // amount is forwarded as given, with no sign or range check at this level.
        Completable completable = Completable.fromAction(new DecreaseCurrencyAction(amount));
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction {\u2026rencyType, amount), \"\") }");
        return completable;
    }

    @Override
    public Completable credit(RightAnswer rightAnswer) {
        // Rejects a null rightAnswer at once, before any Completable is built.
        Intrinsics.checkParameterIsNotNull(rightAnswer, "rightAnswer");
        Completable completable = Completable.fromCallable(new IncreaseCurrencyCallable(rightAnswer));
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromCallable\u2026htAnswer.quantity), \"\") }");
        return completable;
    }

    @Override
    public Single<RightAnswer> get() {
        // The shared ReadBalanceCallable is stateless, so reusing it across every get call and
        // subscription is fine.
        Single single = Single.fromCallable(ReadBalanceCallable.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.fromCallable { Ri\u2026(CurrencyType)).amount) }");
        return single;
    }

    @Override
    public Completable update(RightAnswer rightAnswer) {
        Intrinsics.checkParameterIsNotNull(rightAnswer, "rightAnswer");
        // Unlike credit, this goes through Economy.updateCurrency with the quantity rather than
        // increaseCurrency.
        Completable completable = Completable.fromCallable(new UpdateCurrencyCallable(rightAnswer));
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromCallable\u2026htAnswer.quantity), \"\") }");
        return completable;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
