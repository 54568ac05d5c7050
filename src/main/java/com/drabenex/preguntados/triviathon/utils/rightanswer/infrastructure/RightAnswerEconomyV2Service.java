package com.drabenex.preguntados.triviathon.utils.rightanswer.infrastructure;

import com.drabenex.preguntados.triviathon.utils.economy.core.domain.model.RightAnswer;
import com.drabenex.preguntados.triviathon.utils.rightanswer.core.RightAnswerEconomyService;

import k.a.b;
import k.a.c0;

import m.f0.d.g_2;
import m.f0.d.m_2;

/**
 * Adapts the right-answer balance to Economy; every operation uses the "RIGHT_ANSWER" currency
 * type and an empty string as the second argument.
 */
public final class RightAnswerEconomyV2Service implements RightAnswerEconomyService {
    public static final Companion Companion = new Companion(null);
    /**
     * The helper classes repeat this literal instead of reading it, so renaming the type means
     * changing all four of them.
     */
    private static final String CurrencyType = "RIGHT_ANSWER";

    @Override
    public b consume(long amount) {
        // A new action is built per call with the amount as given; no sign or range check is made
        // here.
        b completable = b.z(new DecreaseCurrencyAction(amount));
        m_2.b(completable, "Completable.fromAction {\u2026rencyType, amount), \"\") }");
        return completable;
    }

    @Override
    public b credit(RightAnswer rightAnswer) {
        m_2.c(rightAnswer, "rightAnswer");
        b completable = b.A(new IncreaseCurrencyCallable(rightAnswer));
        m_2.b(completable, "Completable.fromCallable\u2026htAnswer.quantity), \"\") }");
        return completable;
    }

    @Override
    public c0<RightAnswer> get() {
        c0 single = c0.y(ReadBalanceCallable.INSTANCE);
        m_2.b(single, "Single.fromCallable { Ri\u2026(CurrencyType)).amount) }");
        return single;
    }

    @Override
    public b update(RightAnswer rightAnswer) {
        m_2.c(rightAnswer, "rightAnswer");
        // Unlike credit, this hands the quantity to Economy.updateCurrency rather than
        // increaseCurrency.
        b completable = b.A(new UpdateCurrencyCallable(rightAnswer));
        m_2.b(completable, "Completable.fromCallable\u2026htAnswer.quantity), \"\") }");
        return completable;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }
    }
}
