/*
 * Buys a pet item for a price. invoke first compares the EconomyService balance with the price and
 * fails with a RuntimeException if the balance is short. Otherwise it runs
 * PurchasePetService.purchase, then deducts the price and stores the returned Status before
 * completing. The resulting Completable carries no value, so callers see only completion or an
 * error.
 */
package com.drabenex.preguntados.pet.core.action;

import com.drabenex.preguntados.pet.core.domain.Price;
import com.drabenex.preguntados.pet.core.domain.Status;
import com.drabenex.preguntados.pet.core.repository.StatusRepository;
import com.drabenex.preguntados.pet.core.service.EconomyService;
import com.drabenex.preguntados.pet.core.service.PurchasePetService;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class Purchase {

    private final PurchasePetService purchaseService;
    private final EconomyService economyService;
    private final StatusRepository statusRepository;

    public Purchase(PurchasePetService purchaseService,
                    EconomyService economyService,
                    StatusRepository statusRepository) {
        Intrinsics.checkNotNullParameter(purchaseService, "purchaseService");
        Intrinsics.checkNotNullParameter(economyService, "economyService");
        Intrinsics.checkNotNullParameter(statusRepository, "statusRepository");

        this.purchaseService = purchaseService;
        this.economyService = economyService;
        this.statusRepository = statusRepository;
    }

    private final Completable purchaseIfAffordable(Price price) {
        // The balance check runs when invoke is called, not when the Completable is subscribed, so
        // a later or repeated subscription reuses this result.
        if (canAfford(price)) {
            return Completable.complete();
        }

        return Completable.error(new RuntimeException());
    }

    private final boolean canAfford(Price price) {
        // Equal amounts pass: with 50 of the currency and a price of 50 the check succeeds, and
        // with 49 it fails.
        return economyService.findAmount(price.getCurrencyType()) >= price.getAmount();
    }

    private final Single<Status> purchaseAndStore(final Price price) {
        // doOnSuccess runs only after purchase succeeds, so a failed purchase neither deducts the
        // balance nor stores a status; the deduction happens before the status is put.
        return purchaseService.purchase().doOnSuccess(new Consumer<Status>() {
            @Override
            public final void accept(Status status) {
                economyService.discount(price);
                StatusRepository repository = statusRepository;
                Intrinsics.checkNotNullExpressionValue(status, "it");
                repository.put(status);
            }
        });
    }

    public final Completable invoke(Price price) {
        Intrinsics.checkNotNullParameter(price, "price");
        final Completable completable = purchaseIfAffordable(price).andThen(purchaseAndStore(price))
                .ignoreElement();
        Intrinsics.checkNotNullExpressionValue(completable, "enoughToPurchase(price)\n\u2026t(price)).ignoreElement()");
        return completable;
    }
}
