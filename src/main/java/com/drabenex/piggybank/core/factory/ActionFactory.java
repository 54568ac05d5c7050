/*
 * Singleton that builds use-case actions, wiring each one to services from ServiceFactory or
 * repositories from RepositoryFactory. Every create method returns a new action object, but the
 * dependencies it receives may be shared: the configuration repository is created once and reused,
 * and the product service comes from InstanceCache. The factory also exposes one event stream that
 * every caller shares.
 */
package com.drabenex.piggybank.core.factory;

import com.drabenex.piggybank.core.action.GetAnimation;
import com.drabenex.piggybank.core.action.GetInfoLocalizations;
import com.drabenex.piggybank.core.action.GetMiniShopErrorLocalizations;
import com.drabenex.piggybank.core.action.GetMiniShopLocalizations;
import com.drabenex.piggybank.core.action.GetPiggyBank;
import com.drabenex.piggybank.core.action.GetProduct;
import com.drabenex.piggybank.core.action.Purchase;
import com.drabenex.piggybank.core.action.ShouldShowTutorial;
import com.drabenex.piggybank.core.action.UpdateTutorialShown;
import com.drabenex.piggybank.infrastructure.RepositoryFactory;
import com.drabenex.piggybank.infrastructure.ServiceFactory;
import com.drabenex.piggybank.presentation.ViewEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public final class ActionFactory {

    public static final ActionFactory INSTANCE = new ActionFactory();
    /**
     * Created once when the class loads; as a PublishSubject, subscribers receive only events
     * emitted after they subscribe.
     */
    private static final PublishSubject<ViewEvent> viewEventSubject;

    static {
        PublishSubject<ViewEvent> viewEventsSubject = PublishSubject.create();
        viewEventSubject = viewEventsSubject;
    }

    private ActionFactory() {
    }

    /**
     * Each call builds a fresh BillingPurchaseService and EconomyAccountService through
     * ServiceFactory.
     */
    public final Purchase createBillingPurchaseProduct() {
        return new Purchase(ServiceFactory.INSTANCE.getPurchaseService(), ServiceFactory.INSTANCE.createAccountService());
    }

    public final GetAnimation createGetAnimation() {
        return new GetAnimation();
    }

    /**
     * Each localization action gets its own AndroidLocalizationService, which needs a Context
     * registered in InstanceCache.
     */
    public final GetMiniShopErrorLocalizations createGetErrorLocalizations() {
        return new GetMiniShopErrorLocalizations(ServiceFactory.INSTANCE.createLocalizationService());
    }

    public final GetInfoLocalizations createGetInfoLocalizations() {
        return new GetInfoLocalizations(ServiceFactory.INSTANCE.createLocalizationService());
    }

    public final GetMiniShopLocalizations createGetLocalizations() {
        return new GetMiniShopLocalizations(ServiceFactory.INSTANCE.createLocalizationService());
    }

    /**
     * Building this also creates a Retrofit client and reads the user id, so it throws
     * NullPointerException if no Context or UserProvider is registered in InstanceCache.
     */
    public final GetPiggyBank createGetPiggyBank() {
        return new GetPiggyBank(RepositoryFactory.INSTANCE.createPiggyBankRepository());
    }

    /**
     * Throws NullPointerException when no ShopService has been registered in InstanceCache.
     */
    public final GetProduct createGetProduct() {
        return new GetProduct(ServiceFactory.INSTANCE.getProductService());
    }

    /**
     * Both tutorial actions share the one lazily created configuration repository.
     */
    public final ShouldShowTutorial createShouldShowPiggyBankTutorial() {
        return new ShouldShowTutorial(RepositoryFactory.INSTANCE.getConfigurationRepository());
    }

    public final UpdateTutorialShown createUpdatePiggyBankTutorialShown() {
        return new UpdateTutorialShown(RepositoryFactory.INSTANCE.getConfigurationRepository());
    }

    /**
     * Exposed as an Observable, so callers holding this type can subscribe but not emit.
     */
    public final Observable<ViewEvent> getViewEventObservable() {
        return viewEventSubject;
    }
}
