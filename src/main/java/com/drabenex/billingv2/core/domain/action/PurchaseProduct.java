/*
 * Runs one product purchase as a Completable: it checks the product is available, requests the
 * purchase, waits for the matching purchase event and then consumes the purchase. Availability and
 * purchase requests go through ProductsService. The wait listens on the shared purchase event
 * Observable through PurchaseWaiter and PurchaseEventConsumer, and consumption goes through
 * ConsumePurchase. A failing step ends the chain with its error.
 */
package com.drabenex.billingv2.core.domain.action;

import io.reactivex.Maybe;

import com.drabenex.billingv2.core.domain.event.PurchaseEvent;
import com.drabenex.billingv2.core.domain.exception.purchase.MissingPurchaseDataException;
import com.drabenex.billingv2.core.domain.exception.purchase.PurchaseCanceledException;
import com.drabenex.billingv2.core.domain.exception.purchase.PurchaseException;
import com.drabenex.billingv2.core.domain.exception.purchase.UnsupportedBillingException;
import com.drabenex.billingv2.core.domain.model.BillingPurchase;
import com.drabenex.billingv2.core.domain.service.ProductsService;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;
import io.reactivex.MaybeSource;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseProduct {
    /**
     * Package-visible because PurchaseWaiter subscribes to it directly for each wait.
     */
    final Observable<PurchaseEvent> purchaseEventObservable;
    private final ConsumePurchase consumePurchase;
    private final ProductsService productsService;

    public PurchaseProduct(ConsumePurchase consumePurchase, Observable<PurchaseEvent> purchaseEventObservable, ProductsService productsService) {
        Intrinsics.checkParameterIsNotNull(consumePurchase, "consumePurchase");
        Intrinsics.checkParameterIsNotNull(purchaseEventObservable, "purchaseEventObservable");
        Intrinsics.checkParameterIsNotNull(productsService, "productsService");
        this.consumePurchase = consumePurchase;
        this.purchaseEventObservable = purchaseEventObservable;
        this.productsService = productsService;
    }

    /**
     * The filter keeps only true, so an unavailable product and an unknown one both arrive as an
     * empty Maybe.
     */
    private final Maybe<Boolean> isProductAvailable(String str) {
        Maybe<Boolean> available = this.productsService.isAvailable(str).filter(PurchaseAvailabilityFilter.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(available, "productsService.isAvailable(product).filter { it }");
        return available;
    }

    private final Completable requestPurchase(String str) {
        return this.productsService.purchase(str);
    }

    private final MaybeSource<Boolean> unknownProductAvailabilitySource(String str) {
        return new UnknownProductAvailabilitySource<>(str);
    }

    private final Observable<BillingPurchase> waitPurchaseResponse(String str) {
        // Single.create runs PurchaseWaiter only on subscription, so the event stream is listened
        // to only once this Observable is subscribed. The first event that succeeds or fails ends
        // the Single.
        Observable<BillingPurchase> purchases = Single.create(new PurchaseWaiter<>(this, str)).toObservable();
        Intrinsics.checkExpressionValueIsNotNull(purchases, "Single.create<BillingPur…\n        }.toObservable()");
        return purchases;
    }

    private final Completable consumePurchaseResult(String str) {
        // Each purchase received is consumed on the io scheduler, and completion is delivered on
        // io as well.
        Completable completable = waitPurchaseResponse(str).observeOn(Schedulers.io()).flatMapCompletable(new Function<BillingPurchase, CompletableSource>() {
            @Override
            public final Completable apply(BillingPurchase billingPurchase) {
                Intrinsics.checkParameterIsNotNull(billingPurchase, "it");
                return PurchaseProduct.this.consumePurchase.invoke(billingPurchase);
            }
        }).observeOn(Schedulers.io());
        Intrinsics.checkExpressionValueIsNotNull(completable, "waitPurchaseResponseFor(…bserveOn(Schedulers.io())");
        return completable;
    }

    /**
     * Turns an event state into the Single's outcome. Purchased can succeed only through
     * emitPurchase. Canceled, UnsupportedBilling, UnknownError and ItemAlreadyOwned each fail, and
     * the last two share the generic PurchaseException. A state with no case emits nothing, so the
     * wait goes on to the next event.
     */
    final void handlePurchaseEvent(SingleEmitter<BillingPurchase> emitter, PurchaseEvent purchaseEvent, String str) {
        switch (purchaseEvent.getState()) {
            case Purchased:
                emitPurchase(purchaseEvent, str, emitter);
                return;
            case Canceled:
                emitter.onError(new PurchaseCanceledException());
                break;
            case UnknownError:
                emitter.onError(new PurchaseException());
                break;
            case ItemAlreadyOwned:
                emitter.onError(new PurchaseException());
                break;
            case UnsupportedBilling:
                emitter.onError(new UnsupportedBillingException());
                break;
        }
    }

    public final Completable invoke(final String str) {
        Intrinsics.checkParameterIsNotNull(str, "product");
        // An empty availability result, whether false or unknown, becomes UnknownProductException,
        // and true triggers the purchase request. andThen subscribes to the wait-and-consume chain
        // only after the request completes, so event listening starts at that point.
        // consumePurchaseResult is built here at once but does nothing until it is subscribed.
        Completable completable = isProductAvailable(str).switchIfEmpty(unknownProductAvailabilitySource(str)).flatMapCompletable(new Function<Boolean, CompletableSource>() {
            @Override
            public final Completable apply(Boolean bool) {
                Intrinsics.checkParameterIsNotNull(bool, "it");
                return PurchaseProduct.this.requestPurchase(str);
            }
        }).andThen(consumePurchaseResult(str));
        Intrinsics.checkExpressionValueIsNotNull(completable, "isProductAvailable(produ…tPurchaseResult(product))");
        return completable;
    }

    private final void emitPurchase(PurchaseEvent purchaseEvent, String str, SingleEmitter<BillingPurchase> emitter) {
        BillingPurchase purchase = purchaseEvent.getPurchase();
        if (purchase != null) {
            // Success needs the purchase's SKU to equal the requested one. For example, a purchase
            // of "coins_500" while waiting for "coins_100" becomes null here. A null purchase or a
            // mismatched SKU fails with MissingPurchaseDataException.
            BillingPurchase billingPurchase = !Intrinsics.areEqual(purchase.getSku(), str) ? null : purchase;
            if (billingPurchase != null) {
                emitter.onSuccess(billingPurchase);
                return;
            }
        }
        emitter.onError(new MissingPurchaseDataException());
    }
}
