package com.drabenex.billingv2;

import android.app.Activity;
import android.content.Context;

import com.drabenex.billingv2.core.domain.model.ProductPrice;
import com.drabenex.billingv2.core.factory.ActionFactory;
import com.drabenex.billingv2.infrastructure.Infrastructure;

import java.util.List;

import k.a.b;
import k.a.c0;

import m.f0.c.a;
import m.f0.d.m_2;

public final class Billing {
    /**
     * Every method is static, so this instance holds no state.
     */
    public static final Billing INSTANCE = new Billing();

    private Billing() {
    }


    public static final b init(Context context, a<Long> userProvider) {
        m_2.c(context, "context");
        m_2.c(userProvider, "userProvider");
        // Order is infrastructure initialization, then the starter step, then the initializer
        // step. The last two are callables, so ActionFactory is only consulted when each one runs.
        // Work is placed on the a.c() scheduler.
        b completable = Infrastructure.INSTANCE.initialize(context, userProvider).c(b.m(BillingStarter.INSTANCE)).c(b.m(BillingInitializer.INSTANCE)).H(k.a.s0.a.c()).Q(k.a.s0.a.c());
        m_2.b(completable, "Infrastructure.initializ…scribeOn(Schedulers.io())");
        return completable;
    }

    public static final b purchase(String str) {
        m_2.c(str, "productId");
        // Each call asks ActionFactory for a purchase action and hands it the product id.
        return ActionFactory.INSTANCE.providePurchase().invoke(str);
    }

    public static final c0<String> getLocalizedPrice(String str) {
        m_2.c(str, "productId");
        return ActionFactory.INSTANCE.provideGetLocalizedPrice().invoke(str);
    }

    public static final b register(List<String> list) {
        m_2.c(list, "products");
        return ActionFactory.INSTANCE.provideRegisterProducts().invoke(list);
    }

    public static final b registerActivity(Activity activity) {
        m_2.c(activity, "activity");
        return ActionFactory.INSTANCE.provideActivityRegister().register(activity);
    }

    public static final b unregisterActivity(Activity activity) {
        m_2.c(activity, "activity");
        return ActionFactory.INSTANCE.provideActivityRegister().unregister(activity);
    }

    public static final c0<ProductPrice> getStorePrice(String str) {
        m_2.c(str, "productId");
        return ActionFactory.INSTANCE.provideGetStorePrice().invoke(str);
    }
}
