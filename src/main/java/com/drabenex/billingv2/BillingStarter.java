package com.drabenex.billingv2;

import com.drabenex.billingv2.core.factory.ActionFactory;

import java.util.concurrent.Callable;

import k.a.b;
import k.a.f_2;

/**
 * Callable form of the starter step used by Billing.init. It fetches the starter from
 * ActionFactory each time it is called.
 */
final class BillingStarter<T> implements Callable<f_2> {
    public static final BillingStarter INSTANCE = new BillingStarter();

    BillingStarter() {
    }

    @Override
    public final b call() {
        return ActionFactory.INSTANCE.provideStarter().start();
    }
}
