package com.drabenex.piggybank.v1.infrastructure.service;

import com.drabenex.piggybank.v1.core.exception.PiggyBankCanceledPurchaseException;
import com.drabenex.piggybank.v1.core.service.PurchaseService;
import com.drabenex.shop.Shop;
import com.drabenex.shop.core.exception.UserCanceledPurchase;

import f.b.b_2;

import g.g0.d.a0;
import g.g0.d.j_2;
import g.g0.d.m;
import g.l0.e_2;

import java.util.concurrent.Callable;

/**
 * Delegates purchases to Shop and turns a user cancellation into
 * PiggyBankCanceledPurchaseException. All other errors keep their type.
 */
public final class BillingPurchaseService implements PurchaseService {

    @Override
    public b_2 purchase(String productId) {
        m.b(productId, "productId");
        // Function reference to handlePurchaseError bound to this service
        final class HandlePurchaseErrorFunction extends j_2 implements g.g0.c.b_2<Throwable, b_2> {
            HandlePurchaseErrorFunction(BillingPurchaseService service) {
                super(1, service);
            }

            @Override
            public final b_2 invoke(Throwable error) {
                m.b(error, "p1");
                return ((BillingPurchaseService) receiver).handlePurchaseError(error);
            }

            @Override
            public final String getName() {
                return "handlePurchaseError";
            }

            @Override
            public final e_2 getOwner() {
                return a0.a(BillingPurchaseService.class);
            }

            @Override
            public final String getSignature() {
                // This name and signature describe handlePurchaseError and must follow it if that
                // method is renamed or changes type.
                return "handlePurchaseError(Ljava/lang/Throwable;)Lio/reactivex/Completable;";
            }
        }
        // handlePurchaseError is bound to this service, so every failure from Shop.purchase goes
        // through the same translation.
        b_2 purchase = Shop.purchase(productId).a(new ErrorResumeFunction(new HandlePurchaseErrorFunction(this)));
        m.a(purchase, "Shop.purchase(productId)\u2026xt(::handlePurchaseError)");
        return purchase;
    }

    /**
     * The error is built inside a Callable, so the mapping runs each time the result is
     * subscribed.
     */
    private final b_2 handlePurchaseError(final Throwable th) {
        b_2 error = b_2.b(new Callable<Throwable>() {
            @Override
            public final Throwable call() {
                return isUserCanceled(th) ? new PiggyBankCanceledPurchaseException() : th;
            }
        });
        m.a(error, "Completable.error {\n    \u2026     else error\n        }");
        return error;
    }

    /**
     * Subclasses of UserCanceledPurchase also count as cancellations.
     */
    private final boolean isUserCanceled(Throwable th) {
        return th instanceof UserCanceledPurchase;
    }
}
