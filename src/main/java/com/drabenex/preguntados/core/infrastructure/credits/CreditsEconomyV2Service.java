/*
 * Implements the credits service on the static Economy API for the "CREDITS" currency. Writes wrap
 * CreditAction, DebitAction or UpdateAction in a Completable, and reads wrap a lookup in a Single.
 * Nothing reaches Economy until subscription, and each subscription repeats the call. observe()
 * turns each Economy event into Credits through CreditsMapper.
 */
package com.drabenex.preguntados.core.infrastructure.credits;

import com.drabenex.preguntados.core.services.CreditsEconomyService;
import com.drabenex.preguntados.economy.core.domain.model.Credits;
import com.drabenex.preguntados.economyv2.Economy;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

public final class CreditsEconomyV2Service implements CreditsEconomyService {

    /**
     * Only getCredits reads this constant. The actions and observe() repeat the literal, so
     * changing it alone would split reads from writes.
     */
    private static final String CurrencyType = "CREDITS";

    @Override
    public Completable credit(final Credits credits) {
        Intrinsics.checkParameterIsNotNull(credits, "credits");
        // The action keeps the Credits object, so getBalance() is called when a subscriber runs
        // it, not here.
        Completable completable = Completable.fromAction(new CreditAction(credits));
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction {….toLong()), \"\")\n        }");
        return completable;
    }

    @Override
    public Completable debit(Credits credits) {
        Intrinsics.checkParameterIsNotNull(credits, "credits");
        Completable completable = Completable.fromAction(new DebitAction(credits));
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction {….toLong()), \"\")\n        }");
        return completable;
    }

    @Override
    public Single<Credits> get() {
        // Each subscription looks the currency up again, so the value is current as of
        // subscription, not as of the call to get().
        Single<Credits> single = Single.fromCallable(new Callable() {

            public final Credits call() {
                return getCredits();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.fromCallable { getCredits() }");
        return single;
    }

    @Override
    public Observable<Credits> observe() {
        // Emits one Credits per Economy event for the currency, built from the event's current
        // amount.
        Observable observable = Economy.observe("CREDITS").map(CreditsMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(observable, "Economy.observe(Currency….currentAmount.toInt()) }");
        return observable;
    }

    private Credits getCredits() {
        return EconomyV2ServiceKt.toCredits(Economy.findCurrency(new Economy.TypeData(CurrencyType)));
    }

    @Override
    public Completable update(final Credits credits) {
        Intrinsics.checkParameterIsNotNull(credits, "credits");
        Completable completable = Completable.fromAction(new UpdateAction(credits));
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction {….balance.toLong()), \"\") }");
        return completable;
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
