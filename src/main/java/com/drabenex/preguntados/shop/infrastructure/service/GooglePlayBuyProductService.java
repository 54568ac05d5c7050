/*
 * Wraps the shop service's purchase call as the domain's buy operation. A billing cancellation
 * becomes the domain's cancellation exception, and any other error passes through unchanged. The
 * three-argument buy reuses the one-argument path and turns its RxJava 2 result into an RxJava 3
 * Completable.
 */
package com.drabenex.preguntados.shop.infrastructure.service;

import com.drabenex.billingv2.core.domain.exception.purchase.PurchaseCanceledException;
import com.drabenex.preguntados.shop.ShopService;
import com.drabenex.preguntados.shop.domain.UserCanceledPurchaseException;
import com.drabenex.preguntados.shop.domain.service.BuyProductService;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

public final class GooglePlayBuyProductService implements BuyProductService {

    private final ShopService shopService;

    public GooglePlayBuyProductService(ShopService shopService) {
        this.shopService = shopService;
    }

    @Override
    public Completable buy(String productId) {
        // A successful purchase completes as is, and a failed one is swapped for the error
        // Completable that handleError builds.
        return this.shopService.purchase(productId).onErrorResumeNext(new Function<Throwable, CompletableSource>() {
            @Override
            public final Completable apply(Throwable it) {
                return GooglePlayBuyProductService.this.handleError(it);
            }
        });
    }


    /**
     * The shop service takes the product id alone, so the other two values are not passed on.
     */
    @Override
    public io.reactivex.rxjava3.core.Completable buy(String productId, String userId, String receipt) {
        // The RxJava 2 Completable is exposed as a Flowable, a Reactive Streams publisher, so
        // RxJava 3 can wrap it and pass on completion or error.
        return io.reactivex.rxjava3.core.Completable.fromPublisher(buy(productId).toFlowable());
    }

    private final Completable handleError(Throwable error) {
        // The Callable runs when the error Completable is subscribed, so the mapped exception is
        // produced at that point and not while the chain is built.
        return Completable.error(new Callable<Throwable>() {
            @Override
            public final Throwable call() {
                return GooglePlayBuyProductService.this.identifyError(error);
            }
        });
    }

    // A cancellation reported by billing is turned into the domain's cancellation exception.
    private final Throwable identifyError(Throwable it) {

        // Any other throwable is returned as the same instance, so only a cancellation changes
        // type.
        return it instanceof PurchaseCanceledException ? new UserCanceledPurchaseException() : it;
    }

}
