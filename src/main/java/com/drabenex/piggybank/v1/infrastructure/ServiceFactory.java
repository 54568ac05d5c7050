/*
 * Creates the piggy bank services from the Android Context and from objects held in InstanceCache.
 * Most methods build a new object on each call. Only getProductService returns an existing object,
 * the ShopService stored in the cache, and it throws NullPointerException when none is stored.
 * Localization and tracking also need a Context registered first.
 */
package com.drabenex.piggybank.v1.infrastructure;

import com.drabenex.piggybank.v1.core.domain.tracker.PiggyBankTracker;
import com.drabenex.piggybank.v1.core.service.AccountService;
import com.drabenex.piggybank.v1.core.service.LocalizationService;
import com.drabenex.piggybank.v1.core.service.ProductService;
import com.drabenex.piggybank.v1.core.service.PurchaseService;
import com.drabenex.piggybank.v1.core.service.ShopService;
import com.drabenex.piggybank.v1.infrastructure.service.AndroidLocalizationService;
import com.drabenex.piggybank.v1.infrastructure.service.BillingPurchaseService;
import com.drabenex.piggybank.v1.infrastructure.service.account.CoinRewardUpdater;
import com.drabenex.piggybank.v1.infrastructure.service.account.EconomyAccountService;
import com.drabenex.piggybank.v1.infrastructure.service.account.RewardUpdater;
import com.drabenex.piggybank.v1.infrastructure.service.account.RightAnswerRewardUpdater;
import com.drabenex.piggybank.v1.infrastructure.tracker.PiggyBankAnalyticsTracker;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceFactory {
    public static final ServiceFactory INSTANCE = new ServiceFactory();

    private ServiceFactory() {}

    public final AccountService createAccountService() {
        // The account service gets both reward updaters in one list, the right-answer updater
        // first and the coin updater second.
        List<RewardUpdater> elements = CollectionsKt.listOf(
                new RewardUpdater[]{new RightAnswerRewardUpdater(), new CoinRewardUpdater()}
        );
        return new EconomyAccountService(elements);
    }

    public final LocalizationService createLocalizationService() {
        return new AndroidLocalizationService(ContextProvider.INSTANCE.provide());
    }

    /**
     * The cached ShopService object must also implement ProductService, or the cast throws
     * ClassCastException.
     */
    public final ProductService getProductService() {
        Object shopService = InstanceCache.INSTANCE.get(ShopService.class);
        if (shopService != null) {
            return (ProductService)shopService;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public final PurchaseService getPurchaseService() {
        return new BillingPurchaseService();
    }

    public final PiggyBankTracker provideTracker() {
        // The tracker sends its events through an analytics track action built from the registered
        // Context.
        return new PiggyBankAnalyticsTracker(
                AnalyticsFactory.createTrackEventAction(ContextProvider.INSTANCE.provide())
        );
    }
}
