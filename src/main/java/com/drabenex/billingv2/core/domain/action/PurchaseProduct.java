package com.drabenex.billingv2.core.domain.action;

import com.drabenex.billingv2.core.domain.event.PurchaseEvent;
import com.drabenex.billingv2.core.domain.exception.purchase.MissingPurchaseDataException;
import com.drabenex.billingv2.core.domain.exception.purchase.PurchaseCanceledException;
import com.drabenex.billingv2.core.domain.exception.purchase.PurchaseException;
import com.drabenex.billingv2.core.domain.exception.purchase.UnsupportedBillingException;
import com.drabenex.billingv2.core.domain.model.BillingPurchase;
import com.drabenex.billingv2.core.domain.service.ProductsService;

import k.a.b;
import k.a.c0;
import k.a.d0;
import k.a.f_2;
import k.a.l0.n_2;
import k.a.q_2;
import k.a.s0.a;
import k.a.t;

import m.f0.d.m_2;

public final class PurchaseProduct {
    final t<PurchaseEvent> purchaseEventObservable;
    private final ConsumePurchase consumePurchase;
    private final ProductsService productsService;

    public PurchaseProduct(ConsumePurchase consumePurchase, t<PurchaseEvent> purchaseEventObservable, ProductsService productsService) {
        m_2.c(consumePurchase, "consumePurchase");
        m_2.c(purchaseEventObservable, "purchaseEventObservable");
        m_2.c(productsService, "productsService");
        this.consumePurchase = consumePurchase;
        this.purchaseEventObservable = purchaseEventObservable;
        this.productsService = productsService;
    }

    private final k.a.m_2<Boolean> isProductAvailable(String str) {
        // A false availability is dropped by the filter, so only true passes on.
        k.a.m_2<Boolean> available = this.productsService.isAvailable(str).s(PurchaseAvailabilityFilter.INSTANCE);
        m_2.b(available, "productsService.isAvailable(product).filter { it }");
        return available;
    }

    private final b requestPurchase(String str) {
        return this.productsService.purchase(str);
    }

    private final q_2<Boolean> unknownProductAvailabilitySource(String str) {
        return new UnknownProductAvailabilitySource<>(str);
    }

    private final t<BillingPurchase> waitPurchaseResponse(String str) {
        // Each subscription subscribes again to purchaseEventObservable through PurchaseWaiter,
        // with the requested product as the expected sku.
        t<BillingPurchase> purchases = c0.h(new PurchaseWaiter<>(this, str)).W();
        m_2.b(purchases, "Single.create<BillingPur…\n        }.toObservable()");
        return purchases;
    }

    private final b consumePurchaseResult(String str) {
        // Every purchase received is consumed through ConsumePurchase. Observation and the result
        // both use the a.c() scheduler.
        b completable = waitPurchaseResponse(str).observeOn(a.c()).flatMapCompletable(new n_2<BillingPurchase, f_2>() {
            @Override
            public final b apply(BillingPurchase billingPurchase) {
                m_2.c(billingPurchase, "it");
                return PurchaseProduct.this.consumePurchase.invoke(billingPurchase);
            }
        }).H(a.c());
        m_2.b(completable, "waitPurchaseResponseFor(…bserveOn(Schedulers.io())");
        return completable;
    }

    final void handlePurchaseEvent(d0<BillingPurchase> emitter, PurchaseEvent purchaseEvent, String str) {
        // Only Purchased can succeed. ItemAlreadyOwned gets the same generic PurchaseException as
        // UnknownError, and a state outside these cases emits nothing. A null state throws
        // NullPointerException on the switch.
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

    public final b invoke(final String str) {
        m_2.c(str, "product");
        // When the availability step yields nothing, the fallback fails with
        // UnknownProductException, so no purchase is requested. consumePurchaseResult(str) is
        // called while this chain is assembled, not after the request.
        b completable = isProductAvailable(str).M(unknownProductAvailabilitySource(str)).s(new n_2<Boolean, f_2>() {
            @Override
            public final b apply(Boolean bool) {
                m_2.c(bool, "it");
                return PurchaseProduct.this.requestPurchase(str);
            }
        }).c(consumePurchaseResult(str));
        m_2.b(completable, "isProductAvailable(produ…tPurchaseResult(product))");
        return completable;
    }

    private final void emitPurchase(PurchaseEvent purchaseEvent, String str, d0<BillingPurchase> emitter) {
        BillingPurchase purchase = purchaseEvent.getPurchase();
        if (purchase != null) {
            // The purchase is kept only when m_2.a holds for its sku and the requested product. A
            // null purchase or a failed check ends in MissingPurchaseDataException.
            BillingPurchase billingPurchase = !m_2.a(purchase.getSku(), str) ? null : purchase;
            if (billingPurchase != null) {
                emitter.onSuccess(billingPurchase);
                return;
            }
        }
        emitter.onError(new MissingPurchaseDataException());
    }
}
