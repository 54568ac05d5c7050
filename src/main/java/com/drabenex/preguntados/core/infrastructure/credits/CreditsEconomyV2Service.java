package com.drabenex.preguntados.core.infrastructure.credits;

import com.drabenex.preguntados.core.services.CreditsEconomyService;
import com.drabenex.preguntados.economy.core.domain.model.Credits;
import com.drabenex.preguntados.economyv2.Economy;

import f.b.a0;
import f.b.b_2;
import f.b.r;

import g.f0.d.g_2;
import g.f0.d.m;

import java.util.concurrent.Callable;

/**
 * Maps Credits onto the CREDITS currency. Balances widen to long on write, and amounts are cast
 * back to int on read.
 */
public final class CreditsEconomyV2Service implements CreditsEconomyService {

    private static final String CurrencyType = "CREDITS";

    @Override
    public b_2 credit(final Credits credits) {
        m.b(credits, "credits");
        b_2 completable = b_2.e(new CreditAction(credits));
        m.a(completable, "Completable.fromAction {….toLong()), \"\")\n        }");
        return completable;
    }

    @Override
    public b_2 debit(Credits credits) {
        m.b(credits, "credits");
        b_2 completable = b_2.e(new DebitAction(credits));
        m.a(completable, "Completable.fromAction {….toLong()), \"\")\n        }");
        return completable;
    }

    @Override
    public a0<Credits> get() {
        a0<Credits> single = a0.c(new Callable() {

            public final Credits call() {
                return getCredits2();
            }
        });
        m.a(single, "Single.fromCallable { getCredits() }");
        return single;
    }

    @Override
    public r<Credits> observe() {
        // Uses the literal rather than CurrencyType. Both name the same currency, so change them
        // together.
        r observable = Economy.observe("CREDITS").map(CreditsMapper.INSTANCE);
        m.a(observable, "Economy.observe(Currency….currentAmount.toInt()) }");
        return observable;
    }

    /**
     * Reads the stored amount at call time, so each evaluation sees the latest value.
     */
    private Credits getCredits2() {
        return EconomyV2ServiceKt.toCredits(Economy.findCurrency(new Economy.TypeData(CurrencyType)));
    }

    @Override
    public b_2 update(final Credits credits) {
        m.b(credits, "credits");
        b_2 completable = b_2.e(new UpdateAction(credits));
        m.a(completable, "Completable.fromAction {….balance.toLong()), \"\") }");
        return completable;
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }
    }
}
