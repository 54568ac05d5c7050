/*
 * Buys a product through Shop and turns its failures into this module's errors. purchase adapts
 * Shop's result to a Completable and routes any error through handlePurchaseError. That method
 * swaps a user cancellation for PiggyBankCanceledPurchaseException and passes every other error on
 * unchanged.
 */
package com.drabenex.piggybank.v1.infrastructure.service;

import com.drabenex.piggybank.v1.core.exception.PiggyBankCanceledPurchaseException;
import com.drabenex.piggybank.v1.core.service.PurchaseService;
import com.drabenex.shop.Shop;
import com.drabenex.shop.core.exception.UserCanceledPurchase;

import io.reactivex.Completable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;

import java.util.concurrent.Callable;

public final class BillingPurchaseService implements PurchaseService {

    @Override
    public Completable purchase(String productId) {
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        // Function reference to handlePurchaseError bound to this service
        final class HandlePurchaseErrorFunction extends FunctionReference implements Function1 {
            /**
             * The receiver given to super is the service whose handlePurchaseError invoke later
             * calls; arity 1 matches its single Throwable parameter.
             */
            HandlePurchaseErrorFunction(BillingPurchaseService service) {
                super(1, service);
            }

            @Override
            public final Object invoke(Object error) {
                Intrinsics.checkParameterIsNotNull(error, "p1");
                // Casts the receiver back to BillingPurchaseService and the argument to Throwable,
                // so a non-Throwable argument fails with ClassCastException.
                return ((BillingPurchaseService) receiver).handlePurchaseError((Throwable) error);
            }

            @Override
            public final String getName() {
                return "handlePurchaseError";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(BillingPurchaseService.class);
            }

            @Override
            public final String getSignature() {
                // Names the JVM signature of handlePurchaseError: one Throwable in, a Completable
                // out.
                return "handlePurchaseError(Ljava/lang/Throwable;)Lio/reactivex/Completable;";
            }
        }
        // handlePurchaseError is bound to this service, so every failure from Shop.purchase goes
        // through the same translation. Shop is RxJava 3 and takes the referral and type of the
        // purchase: the piggy bank and its mini shop.
        Completable purchase = Completable.fromPublisher(Shop.purchase(productId, "piggy-bank", "minishop").toFlowable())
                .onErrorResumeNext(new ErrorResumeFunction(new HandlePurchaseErrorFunction(this)));
        // Only asserts that the chain is non-null; the text is the message used if it is not.
        Intrinsics.checkExpressionValueIsNotNull(purchase, "Shop.purchase(productId)\u2026xt(::handlePurchaseError)");
        return purchase;
    }

    /**
     * The returned Completable fails as soon as it is subscribed. The Callable picks the error
     * lazily, once for each subscription, so a resubscribed failure is mapped again.
     */
    private final Completable handlePurchaseError(final Throwable th) {
        Completable error = Completable.error(new Callable<Throwable>() {
            @Override
            public final Throwable call() {
                return isUserCanceled(th) ? new PiggyBankCanceledPurchaseException() : th;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(error, "Completable.error {\n    \u2026     else error\n        }");
        return error;
    }

    /**
     * instanceof also matches subclasses of UserCanceledPurchase and is false for null.
     */
    private final boolean isUserCanceled(Throwable th) {
        return th instanceof UserCanceledPurchase;
    }
}
