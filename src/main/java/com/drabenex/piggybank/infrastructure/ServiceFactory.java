/*
 * Singleton that builds service implementations for the action layer. Most methods construct a new
 * object on every call, while getProductService returns the ShopService registered in
 * InstanceCache. The localization and tracking services need a Context from ContextProvider, so
 * they throw NullPointerException until a Context is registered.
 */
package com.drabenex.piggybank.infrastructure;

import com.drabenex.piggybank.core.domain.tracker.PiggyBankTracker;
import com.drabenex.piggybank.core.service.AccountService;
import com.drabenex.piggybank.core.service.LocalizationService;
import com.drabenex.piggybank.core.service.ProductService;
import com.drabenex.piggybank.core.service.PurchaseService;
import com.drabenex.piggybank.core.service.ShopService;
import com.drabenex.piggybank.infrastructure.service.AndroidLocalizationService;
import com.drabenex.piggybank.infrastructure.service.BillingPurchaseService;
import com.drabenex.piggybank.infrastructure.service.account.CoinRewardUpdater;
import com.drabenex.piggybank.infrastructure.service.account.EconomyAccountService;
import com.drabenex.piggybank.infrastructure.service.account.RewardUpdater;
import com.drabenex.piggybank.infrastructure.service.account.RightAnswerRewardUpdater;
import com.drabenex.piggybank.infrastructure.tracker.PiggyBankAnalyticsTracker;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ServiceFactory {

    public static final ServiceFactory INSTANCE = new ServiceFactory();

    private ServiceFactory() {
    }

    public final AccountService createAccountService() {
        // The account service receives a right-answer updater and a coin updater, in that order,
        // matching the two RewardType values.
        RewardUpdater[] rewardUpdaters = new RewardUpdater[]{new RightAnswerRewardUpdater(), new CoinRewardUpdater()};
        List updaters = CollectionsKt.listOf(rewardUpdaters);
        return new EconomyAccountService(updaters);
    }

    public final LocalizationService createLocalizationService() {
        return new AndroidLocalizationService(ContextProvider.INSTANCE.provide());
    }

    /**
     * Returns the registered ShopService as the product-listing side only, and throws
     * NullPointerException if none is registered.
     */
    public final ProductService getProductService() {
        Object shopService = InstanceCache.INSTANCE.get(ShopService.class);
        if (shopService == null) {
            throw new NullPointerException();
        }
        return (ProductService) shopService;
    }

    /**
     * Unlike getProductService, this does not consult InstanceCache; each call creates a new
     * billing service.
     */
    public final PurchaseService getPurchaseService() {
        return new BillingPurchaseService();
    }

    public final PiggyBankTracker provideTracker() {
        // Builds the track-event action from the registered Context and wraps it in the analytics
        // tracker.
        return new PiggyBankAnalyticsTracker(AnalyticsFactory.createTrackEventAction(ContextProvider.INSTANCE.provide()));
    }
}
