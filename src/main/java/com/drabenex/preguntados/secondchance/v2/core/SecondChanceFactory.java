/*
 * Builds the second-chance actions and wires each one to repositories and services taken from
 * other static factories. Each creator returns a new action object. The event subject is the only
 * state held here, and every caller shares it. Actions backed by preferences read a private
 * preferences file opened from the application context, together with the current user id.
 * Creators that use the app-config repository, coins repository, inventory service or context
 * check each provider's result and throw IllegalStateException if it is null.
 */
package com.drabenex.preguntados.secondchance.v2.core;

import android.content.Context;
import android.content.SharedPreferences;


import com.drabenex.preguntados.config.domain.services.AppConfigRepository;
import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository;
import com.drabenex.preguntados.core.infrastructure.coins.CoinsEconomyFactory;
import com.drabenex.preguntados.core.infrastructure.credits.factory.CreditsFactory;
import com.drabenex.preguntados.economy.EconomyFactory;
import com.drabenex.preguntados.economy.coins.CoinsAnalyticsService;
import com.drabenex.preguntados.economy.coins.CoinsRepository;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.factory.ToggleFactory;
import com.drabenex.preguntados.model.inventory.core.service.InventoryService;
import com.drabenex.preguntados.model.inventory.infrastructure.factory.UserInventoryProviderFactory;
import com.drabenex.preguntados.rightanswer.minishop.core.repository.FeaturePreferences;
import com.drabenex.preguntados.rightanswer.minishop.infrastructure.repository.UserFeaturePreferences;
import com.drabenex.preguntados.secondchance.v2.core.domain.action.ConsumeFreeSecondChance;
import com.drabenex.preguntados.secondchance.v2.core.domain.action.GetClassicSecondChancePrice;
import com.drabenex.preguntados.secondchance.v2.core.domain.action.GetCoinBalance;
import com.drabenex.preguntados.secondchance.v2.core.domain.action.GetFreeSecondChances;
import com.drabenex.preguntados.secondchance.v2.core.domain.action.GetSecondChancePriceInCoins;
import com.drabenex.preguntados.secondchance.v2.core.domain.action.GetSecondChanceTag;
import com.drabenex.preguntados.secondchance.v2.core.domain.action.IsSecondChanceVersionTwoEnabled;
import com.drabenex.preguntados.secondchance.v2.core.domain.action.UpdateSecondChances;
import com.drabenex.preguntados.secondchance.v2.core.domain.event.SecondChanceEvent;
import com.drabenex.preguntados.secondchance.v2.core.repository.SecondChanceRepository;
import com.drabenex.preguntados.secondchance.v2.core.service.VersionService;
import com.drabenex.preguntados.secondchance.v2.infrastructure.analytics.AnalyticsSecondChanceTracker;
import com.drabenex.preguntados.secondchance.v2.infrastructure.repository.SharedPreferencesSecondChanceRepository;
import com.drabenex.preguntados.secondchance.v2.infrastructure.service.AppVersionService;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Has both static and instance creators; the static ones reach the private instance helpers
 * through INSTANCE.
 */
public final class SecondChanceFactory {

    /**
     * The only instance, because the constructor is private; static creators call instance helpers
     * through it.
     */
    public static final SecondChanceFactory INSTANCE = new SecondChanceFactory();
    /**
     * Created once when the class loads and shared by every caller; as a PublishSubject it
     * delivers only events emitted after a subscriber joins, with no replay.
     */
    private static final Subject<SecondChanceEvent> secondChanceSubject = PublishSubject.create();
    
    private SecondChanceFactory() {
    }

    /**
     * Returns the same subject on every call, so publishers and listeners meet on one stream.
     */
    public static final Subject<SecondChanceEvent> getSecondChanceSubject() {
        return secondChanceSubject;
    }

    public final VersionService createVersionService() {
        return new AppVersionService();
    }

    /**
     * Each call makes a new repository, so separate instances share stored data only through the
     * preferences file, not in memory.
     */
    public final GetFreeSecondChances createGetFreeSecondChances() {
        return new GetFreeSecondChances(createSecondChanceRepository());
    }

    private final SharedPreferencesSecondChanceRepository createSecondChanceRepository() {
        return new SharedPreferencesSecondChanceRepository(createFeaturePreferences());
    }

    /**
     * Pairs the second-chance preferences file with the id returned by CredentialManagerFactory at
     * the moment of creation.
     */
    private final FeaturePreferences createFeaturePreferences() {
        return new UserFeaturePreferences(getSharedPreferences(), CredentialManagerFactory.provideUserId());
    }

    /**
     * Android returns the same preferences object for the same file name, so every repository
     * built here reads and writes one store; a null result throws IllegalStateException.
     */
    public final SharedPreferences getSharedPreferences() {
        SharedPreferences pref = AndroidComponentsFactory.provideContext()
                .getSharedPreferences("second_chance_preferences", Context.MODE_PRIVATE);
        Intrinsics.checkExpressionValueIsNotNull(pref, "AndroidComponentsFactory…RY, Context.MODE_PRIVATE)");
        return pref;
    }

    /**
     * Static, so it goes through INSTANCE to reach the private createSecondChanceRepository.
     */
    public static final UpdateSecondChances createUpdateSecondChances() {
        return new UpdateSecondChances(INSTANCE.createSecondChanceRepository());
    }

    /**
     * Reads the price from the economy repository, not from the app config that the coin-price
     * actions use.
     */
    public final GetClassicSecondChancePrice createGetSecondChancePrice() {
        return new GetClassicSecondChancePrice(EconomyFactory.INSTANCE.getEconomyRepository());
    }

    /**
     * Combines the feature toggle, economy, credits and tag sources into one check; the tag action
     * is built through INSTANCE.
     */
    public static final IsSecondChanceVersionTwoEnabled createIsSecondChanceVersionTwoEnabled() {
        return new IsSecondChanceVersionTwoEnabled(
                ToggleFactory.Companion.createFeatureToggleService(),
                EconomyFactory.INSTANCE.getEconomyRepository(),
                CreditsFactory.createCreditsRepository(),
                INSTANCE.createGetSecondChanceTag());
    }

    /**
     * The context is checked for null before the tracker is built, so a missing context fails here
     * rather than inside the tracker.
     */
    public static final AnalyticsSecondChanceTracker createSecondChanceAnalyticsTracker() {
        Context context = AndroidComponentsFactory.provideContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "AndroidComponentsFactory.provideContext()");
        return new AnalyticsSecondChanceTracker(context);
    }

    /**
     * Collects five collaborators; each provider result is null-checked, and the exception message
     * names the provider expression that failed.
     */
    public final ConsumeFreeSecondChance createConsumeFreeSecondChance() {
        SecondChanceRepository secondChanceRepository = createSecondChanceRepository();
        InventoryService inventoryService = UserInventoryProviderFactory.createInventoryService();
        Intrinsics.checkExpressionValueIsNotNull(inventoryService, "UserInventoryProviderFac….createInventoryService()");
        CoinsRepository coinsRepository = CoinsEconomyFactory.createCoinsRepository();
        Intrinsics.checkExpressionValueIsNotNull(coinsRepository, "CoinsEconomyFactory.createCoinsRepository()");
        DiskAppConfigRepository provide = DiskAppConfigRepositoryProvider.provide();
        Intrinsics.checkExpressionValueIsNotNull(provide, "DiskAppConfigRepositoryProvider.provide()");
        AppConfigRepository appConfigRepository = provide;
        CoinsAnalyticsService coinsAnalyticsService = CoinsEconomyFactory.createCoinsAnalyticsService();
        Intrinsics.checkExpressionValueIsNotNull(coinsAnalyticsService, "CoinsEconomyFactory.createCoinsAnalyticsService()");
        return new ConsumeFreeSecondChance(secondChanceRepository, inventoryService, coinsRepository, appConfigRepository, coinsAnalyticsService);
    }

    /**
     * Reads the tag from the same disk-backed app config that the price actions use.
     */
    public final GetSecondChanceTag createGetSecondChanceTag() {
        DiskAppConfigRepository provide = DiskAppConfigRepositoryProvider.provide();
        Intrinsics.checkExpressionValueIsNotNull(provide, "DiskAppConfigRepositoryProvider.provide()");
        AppConfigRepository appConfigRepository = provide;
        return new GetSecondChanceTag(appConfigRepository);
    }

    /**
     * Null-checks the coins repository before GetCoinBalance stores it.
     */
    public final GetCoinBalance createGetCoinBalance() {
        CoinsRepository coinRepository = CoinsEconomyFactory.createCoinsRepository();
        Intrinsics.checkExpressionValueIsNotNull(coinRepository, "CoinsEconomyFactory.createCoinsRepository()");
        return new GetCoinBalance(coinRepository);
    }

    /**
     * Uses the same config source that ConsumeFreeSecondChance reads its price from, so the shown
     * price and the charged price come from one setting.
     */
    public final GetSecondChancePriceInCoins createSecondChancePriceInCoins() {
        DiskAppConfigRepository provide = DiskAppConfigRepositoryProvider.provide();
        Intrinsics.checkExpressionValueIsNotNull(provide, "DiskAppConfigRepositoryProvider.provide()");
        AppConfigRepository settingsRepository = provide;
        return new GetSecondChancePriceInCoins(settingsRepository);
    }

}
