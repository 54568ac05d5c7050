/*
 * Action run by ServiceFactory.initialize. It creates the API billing service from the user
 * provider and a fresh API client, then the store connection service, wired to the shared client
 * repository and both event publishers. It writes ServiceFactory's static fields, so each run
 * replaces the earlier services.
 */
package com.drabenex.billingv2.core.factory;

import kotlin.jvm.functions.Function0;

import android.content.Context;

import com.drabenex.billingv2.infrastructure.service.ApiBillingService;
import com.drabenex.billingv2.infrastructure.service.StoreConnectionService;

import io.reactivex.functions.Action;

final class ServicesInitializer implements Action {
    final Function0 userProvider;
    final Context context;

    ServicesInitializer(Function0 userProvider, Context context) {
        this.userProvider = userProvider;
        this.context = context;
    }

    @Override
    public final void run() {
        ServiceFactory factory = ServiceFactory.INSTANCE;
        ServiceFactory.apiBillingService = new ApiBillingService(userProvider, factory.createApiBillingClient(context));
        ServiceFactory.connectionService = new StoreConnectionService(context,
                factory.getClientRepository(),
                ServiceFactory.connectionPublisher,
                ServiceFactory.purchasePublisher);
    }
}
