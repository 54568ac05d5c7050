/*
 * Starts a store purchase through Shop and adapts it to an RxJava 2 Completable, turning a user
 * cancellation into PiggyBankCanceledPurchaseException. purchase bridges Shop's result through its
 * Flowable as a publisher, then routes any error to handlePurchaseError through a bound function
 * reference. Errors other than a cancellation pass through unchanged.
 */
package com.drabenex.piggybank.infrastructure.service;

import com.drabenex.piggybank.core.exception.PiggyBankCanceledPurchaseException;
import com.drabenex.piggybank.core.service.PurchaseService;
import com.drabenex.shop.Shop;
import com.drabenex.shop.core.exception.UserCanceledPurchase;

import java.util.concurrent.Callable;

import io.reactivex.Completable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class BillingPurchaseService implements PurchaseService {

    @Override
    public Completable purchase(String productId) {
        // Shop is RxJava 3 and takes the referral and type of the purchase: "piggy-bank" (the source the piggy bank
        // credits its rewards under) and its mini shop.
        Completable purchaseCompletable = Completable.fromPublisher(Shop.purchase(productId, "piggy-bank", "minishop").toFlowable());

        // Function reference to handlePurchaseError
        final class HandlePurchaseErrorReference extends FunctionReference implements Function1 {
            /**
             * Arity 1 with this service as the bound receiver, so invoke calls handlePurchaseError
             * on the instance that built the reference.
             */
            HandlePurchaseErrorReference(BillingPurchaseService service) {
                super(1, service);
            }

            @Override
            public final Object invoke(Object error) {
                return ((BillingPurchaseService) receiver).handlePurchaseError((Throwable) error);
            }

            @Override
            public final String getName() {
                // The name, owner and signature only describe the reference; invoke does not read
                // them.
                return "handlePurchaseError";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(BillingPurchaseService.class);
            }

            @Override
            public final String getSignature() {
                return "handlePurchaseError(Ljava/lang/Throwable;)Lio/reactivex/Completable;";
            }
        }
        HandlePurchaseErrorReference handler = new HandlePurchaseErrorReference(this);
        // The handler receives the upstream error and returns the Completable that replaces it.
        Completable completable = purchaseCompletable.onErrorResumeNext(new com.drabenex.piggybank.infrastructure.service.KotlinFunctionWrapper(handler));
        return completable;
    }

    private final Completable handlePurchaseError(final Throwable error) {
        // The Callable form creates the error for each subscriber, so every subscription gets a
        // fresh PiggyBankCanceledPurchaseException.
        Completable completable = Completable.error(new Callable<Throwable>() {
            @Override
            public final Throwable call() {
                return isUserCanceledPurchase(error) ? new PiggyBankCanceledPurchaseException() : error;
            }
        });
        return completable;
    }

    private final boolean isUserCanceledPurchase(Throwable e) {
        // Counts a cancellation only when the error is Shop's UserCanceledPurchase or a subclass
        // of it.
        return e instanceof UserCanceledPurchase;
    }
}
