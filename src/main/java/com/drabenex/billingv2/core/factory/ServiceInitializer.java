/*
 * Runs as an RxJava Action that builds three services and stores them in ServiceFactory's static
 * fields. The constructor only captures the Context and user provider, so nothing is built until
 * run executes.
 */
package com.drabenex.billingv2.core.factory;

import android.content.Context;

import com.drabenex.billingv2.infrastructure.service.AnalyticsBillingTracker;
import com.drabenex.billingv2.infrastructure.service.ApiBillingService;
import com.drabenex.billingv2.infrastructure.service.StoreConnectionService;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;

import io.reactivex.functions.Action;

import kotlin.jvm.functions.Function0;

final class ServiceInitializer implements Action {
    final Function0 userProvider;
    final Context context;

    @Override // io.reactivex.functions.Action
    public final void run() {
        // The user provider is passed through unchanged, and the API client is made from the same
        // captured Context.
        ServiceFactory.apiBillingService = new ApiBillingService(this.userProvider, ServiceFactory.INSTANCE.createApiClient(this.context));
        // Takes the client repository and the two publishers as ServiceFactory holds them when run
        // executes.
        ServiceFactory.connectionService = new StoreConnectionService(this.context, ServiceFactory.INSTANCE.getClientRepository(), ServiceFactory.connectionPublisher, ServiceFactory.purchasePublisher);
        ServiceFactory.billingTracker = new AnalyticsBillingTracker(AnalyticsFactory.createTrackRevenue(this.context));
    }

    ServiceInitializer(Function0 userProvider, Context context) {
        this.userProvider = userProvider;
        this.context = context;
    }
}
