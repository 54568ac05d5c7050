/*
 * Builds the credits components by hand, and nothing is cached in the factory, so each call
 * constructs new instances. The get, update and consume actions each receive their own
 * CreditsEconomyV2Service. The analytics tracker is wired to a UserInfoAnalyticsAdapter and the
 * context from AndroidComponentsFactory. The repository reads preferences tied to the signed-in
 * user's id. The credits observables start from the economy's "CREDITS" stream, keep only
 * increases and map them to credit events, which the mini-shop method turns into
 * successful-purchase events.
 */
package com.drabenex.preguntados.core.infrastructure.credits.factory;

import android.content.Context;

import com.drabenex.preguntados.analytics.AnalyticsTracker;
import com.drabenex.preguntados.analytics.UserInfoAnalyticsAdapter;
import com.drabenex.preguntados.core.action.credits.ConsumeCredits;
import com.drabenex.preguntados.core.action.credits.GetCredits;
import com.drabenex.preguntados.core.action.credits.UpdateCredits;
import com.drabenex.preguntados.core.infrastructure.credits.CreditsEconomyV2Service;
import com.drabenex.preguntados.core.infrastructure.credits.events.CreditsAnalyticsTracker;
import com.drabenex.preguntados.core.services.CreditsEconomyService;
import com.drabenex.preguntados.economy.credits.domain.CreditsRepository;
import com.drabenex.preguntados.economy.credits.infrastructure.SharedPreferencesCreditsRepository;
import com.drabenex.preguntados.economy.credits.infrastructure.UserFeaturePreferences;
import com.drabenex.preguntados.economyv2.Economy;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.model.inventory.core.service.InventoryService;
import com.drabenex.preguntados.model.inventory.infrastructure.factory.UserInventoryProviderFactory;
import com.drabenex.preguntados.ui.shop.minishop2.domain.events.CreditsMiniShopEvent;
import com.drabenex.preguntados.ui.shop.minishop2.trackers.CreditsTracker;

import io.reactivex.Observable;

public final class CreditsFactory {
    public static final CreditsFactory INSTANCE = new CreditsFactory();

    public final ConsumeCredits createConsumeCredits() {
        // Consuming credits needs both the inventory and the credits economy, and each call
        // creates its own instance of both.
        InventoryService createInventoryService = UserInventoryProviderFactory.createInventoryService();
        CreditsEconomyService createCreditsEconomyService = createCreditsEconomyService();
        return new ConsumeCredits(createInventoryService, createCreditsEconomyService);
    }

    private final AnalyticsTracker createAnalyticsAdapter() {
        // The adapter is bound to the context from AndroidComponentsFactory, so callers do not
        // pass one.
        return new UserInfoAnalyticsAdapter(AndroidComponentsFactory.provideContext());
    }

    public static final CreditsTracker createCreditsAnalyticsTracker() {
        CreditsAnalyticsTracker.Companion companion = CreditsAnalyticsTracker.Companion;
        AnalyticsTracker createAnalyticsAdapter = INSTANCE.createAnalyticsAdapter();
        Context provideContext = AndroidComponentsFactory.provideContext();
        return new CreditsAnalyticsTracker(createAnalyticsAdapter, provideContext);
    }

    public static final CreditsEconomyService createCreditsEconomyService() {
        // Callers of GetCredits, UpdateCredits and ConsumeCredits each get a separate service
        // instance, so any state the service keeps is not shared between them.
        return new CreditsEconomyV2Service();
    }

    public static final Observable<CreditsEvent> createCreditsIncreaseObservable() {
        Context provideContext = AndroidComponentsFactory.provideContext();
        // Only INCREASE events on "CREDITS" pass the filter, so subscribers never see other event
        // types. Each event that passes becomes a CreditsEvent carrying the event's current
        // amount.
        return Economy.observe("CREDITS").filter(CreditsIncreaseFilter.INSTANCE).map(CreditsEventMapper.INSTANCE);
    }

    /**
     * The signed-in user's credits balance in "credits_preferences", the store that the economy's
     * CreditsUpdater writes.
     */
    public static final CreditsRepository createCreditsRepository() {
        Context context = AndroidComponentsFactory.provideContext();
        // The user id is fetched once, when the repository is built, and passed to
        // UserFeaturePreferences together with the private "credits_preferences" store.
        return new SharedPreferencesCreditsRepository(new UserFeaturePreferences(
                context.getSharedPreferences("credits_preferences", Context.MODE_PRIVATE), CredentialManagerFactory.provideUserId()));
    }

    /**
     * A credits purchase event for each increase of the user's credits (a credits mini shop
     * purchase credits them), so that a screen that opened the credits mini shop reloads its balance.
     */
    public static final Observable<CreditsMiniShopEvent> createCreditsMiniShopSubject() {
        // The amount in the credits event is discarded, so every increase, whatever its cause,
        // yields the same successful-purchase event.
        return createCreditsIncreaseObservable().map(event -> CreditsMiniShopEvent.fromSuccessfulPurchase());
    }

    public static final GetCredits createGetCredits() {
        return new GetCredits(createCreditsEconomyService());
    }

    public static final UpdateCredits createUpdateCredits() {
        return new UpdateCredits(createCreditsEconomyService());
    }

    private CreditsFactory() {
    }
}
