/*
 * Singleton whose init stores two values in static fields: an Amplitude tracker built from the
 * analytics track-event action, and a supplier function for the shop service.
 * createMiniShopService and provideTracker read those fields and throw Kotlin's
 * uninitialized-property exception if init has not run. createAccountService needs no setup and
 * builds a fresh EconomyAccountService over four item updaters. The service is kept as a
 * Function0, so each createMiniShopService call invokes the supplier again; whether callers share
 * one ShopService depends on that supplier.
 */
package com.drabenex.preguntados.minishop.v1.infrastructure.factory;

import android.content.Context;

import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.minishop.v1.core.domain.tracker.Tracker;
import com.drabenex.preguntados.minishop.v1.core.service.AccountService;
import com.drabenex.preguntados.minishop.v1.core.service.ShopService;
import com.drabenex.preguntados.minishop.v1.infrastructure.service.EconomyAccountService;
import com.drabenex.preguntados.minishop.v1.infrastructure.service.account.CoinUpdater;
import com.drabenex.preguntados.minishop.v1.infrastructure.service.account.CreditUpdater;
import com.drabenex.preguntados.minishop.v1.infrastructure.service.account.ItemUpdater;
import com.drabenex.preguntados.minishop.v1.infrastructure.service.account.LifeUpdater;
import com.drabenex.preguntados.minishop.v1.infrastructure.service.account.RightAnswerUpdater;
import com.drabenex.preguntados.minishop.v1.infrastructure.tracker.AmplitudeTracker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ServiceFactory {
    private static AmplitudeTracker amplitudeTracker;
    public static final ServiceFactory INSTANCE = new ServiceFactory();
    private static Function0<? extends ShopService> service;

    private ServiceFactory() {
    }

    public final void init(Context context, Function0<? extends ShopService> service) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(service, "service");
        amplitudeTracker = new AmplitudeTracker(AnalyticsFactory.createTrackEventAction(context));
        ServiceFactory.service = service;
    }

    public final ShopService createMiniShopService() {
        Function0 service = ServiceFactory.service;
        if (service != null) {
            // The supplier's result is cast to ShopService with no further check.
            return (ShopService) service.invoke();
        }
        Intrinsics.throwUninitializedPropertyAccessException("service");
        throw null;
    }

    public final AccountService createAccountService() {
        // Builds new coin, right-answer, life and credit updaters on every call and passes them in
        // that order.
        return new EconomyAccountService(CollectionsKt.listOf(new ItemUpdater[]{new CoinUpdater(), new RightAnswerUpdater(), new LifeUpdater(), new CreditUpdater()}));
    }

    public final Tracker provideTracker() {
        AmplitudeTracker amplitudeTracker = ServiceFactory.amplitudeTracker;
        // Returns the single tracker made by the latest init call, so every caller shares it.
        if (amplitudeTracker != null) {
            return amplitudeTracker;
        }
        Intrinsics.throwUninitializedPropertyAccessException("amplitudeTracker");
        throw null;
    }
}
