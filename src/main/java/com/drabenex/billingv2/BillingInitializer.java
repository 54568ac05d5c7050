/*
 * Last deferred step of Billing.init: on subscription it fetches the Initialize action from
 * ActionFactory and runs it, so the lookup waits until the earlier steps complete.
 */
package com.drabenex.billingv2;

import com.drabenex.billingv2.core.factory.ActionFactory;

import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

final class BillingInitializer<T> implements Callable<CompletableSource> {
    public static final BillingInitializer INSTANCE = new BillingInitializer();

    BillingInitializer() {
    }

    @Override
    public final Completable call() {
        return ActionFactory.INSTANCE.provideInitialize().invoke();
    }
}
