/*
 * Middle deferred step of Billing.init: on subscription it fetches the starter from ActionFactory
 * and starts it, after infrastructure setup has completed.
 */
package com.drabenex.billingv2;

import com.drabenex.billingv2.core.factory.ActionFactory;

import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

final class BillingStarter<T> implements Callable<CompletableSource> {
    public static final BillingStarter INSTANCE = new BillingStarter();

    BillingStarter() {
    }

    @Override
    public final Completable call() {
        return ActionFactory.INSTANCE.provideStarter().start();
    }
}
