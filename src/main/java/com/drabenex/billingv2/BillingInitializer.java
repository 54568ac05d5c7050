package com.drabenex.billingv2;

import com.drabenex.billingv2.core.factory.ActionFactory;

import java.util.concurrent.Callable;

import k.a.b;
import k.a.f_2;

/**
 * Callable form of the initialize step used by Billing.init. It fetches the action from
 * ActionFactory on each call.
 */
final class BillingInitializer<T> implements Callable<f_2> {
    public static final BillingInitializer INSTANCE = new BillingInitializer();

    BillingInitializer() {
    }

    @Override
    public final b call() {
        return ActionFactory.INSTANCE.provideInitialize().invoke();
    }
}
