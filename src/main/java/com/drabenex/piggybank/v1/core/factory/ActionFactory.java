/*
 * Singleton that builds each piggy bank action, taking its services or repositories from
 * ServiceFactory and RepositoryFactory, and that holds one process-wide stream of view events.
 * Every create method returns a new action object, and the view event subject is the only state it
 * keeps. The configuration-based actions all receive RepositoryFactory's configuration repository,
 * and each of the three localization actions gets a service from createLocalizationService.
 */
package com.drabenex.piggybank.v1.core.factory;

import com.drabenex.piggybank.v1.core.action.GetAnimation;
import com.drabenex.piggybank.v1.core.action.GetInfoLocalizations;
import com.drabenex.piggybank.v1.core.action.GetMiniShopErrorLocalizations;
import com.drabenex.piggybank.v1.core.action.GetMiniShopLocalizations;
import com.drabenex.piggybank.v1.core.action.GetPiggyBank;
import com.drabenex.piggybank.v1.core.action.GetProduct;
import com.drabenex.piggybank.v1.core.action.IsPiggyBankEnabled;
import com.drabenex.piggybank.v1.core.action.Purchase;
import com.drabenex.piggybank.v1.core.action.ShouldShowTutorial;
import com.drabenex.piggybank.v1.core.action.UpdateAnimationEnabledConfiguration;
import com.drabenex.piggybank.v1.core.action.UpdateTutorialShown;
import com.drabenex.piggybank.v1.infrastructure.RepositoryFactory;
import com.drabenex.piggybank.v1.infrastructure.ServiceFactory;
import com.drabenex.piggybank.v1.presentation.ViewEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

public final class ActionFactory {

    public static final ActionFactory INSTANCE = new ActionFactory();

    /**
     * Since a PublishSubject keeps no history, subscribers receive only the events emitted after
     * they subscribe.
     */
    private static final PublishSubject<ViewEvent> viewEventSubject;

    private ActionFactory() {
    }

    /**
     * Static, unlike the other factory methods, so it is called on the class; IsPiggyBankEnabled
     * is built with no dependencies.
     */
    public static IsPiggyBankEnabled createIsPiggyBankEnabled() {
        return new IsPiggyBankEnabled();
    }

    /**
     * Pairs the purchase service with an account service so that Purchase can credit rewards after
     * a successful buy.
     */
    public final Purchase createBillingPurchaseProduct() {
        return new Purchase(ServiceFactory.INSTANCE.getPurchaseService(),
                ServiceFactory.INSTANCE.createAccountService());
    }

    public final GetAnimation createGetAnimation() {
        return new GetAnimation(RepositoryFactory.INSTANCE.getConfigurationRepository());
    }

    public final GetMiniShopErrorLocalizations createGetErrorLocalizations() {
        return new GetMiniShopErrorLocalizations(ServiceFactory.INSTANCE.createLocalizationService());
    }

    public final GetInfoLocalizations createGetInfoLocalizations() {
        return new GetInfoLocalizations(ServiceFactory.INSTANCE.createLocalizationService());
    }

    public final GetMiniShopLocalizations createGetLocalizations() {
        return new GetMiniShopLocalizations(ServiceFactory.INSTANCE.createLocalizationService());
    }

    public final GetPiggyBank createGetPiggyBank() {
        return new GetPiggyBank(RepositoryFactory.INSTANCE.createPiggyBankRepository());
    }

    public final GetProduct createGetProduct() {
        return new GetProduct(ServiceFactory.INSTANCE.getProductService());
    }

    public final ShouldShowTutorial createShouldShowPiggyBankTutorial() {
        return new ShouldShowTutorial(RepositoryFactory.INSTANCE.getConfigurationRepository());
    }

    public final UpdateAnimationEnabledConfiguration createUpdatePiggyBankConfiguration() {
        return new UpdateAnimationEnabledConfiguration(RepositoryFactory.INSTANCE.getConfigurationRepository());
    }

    public final UpdateTutorialShown createUpdatePiggyBankTutorialShown() {
        return new UpdateTutorialShown(RepositoryFactory.INSTANCE.getConfigurationRepository());
    }

    /**
     * Returned as an Observable, so the declared type offers subscription only; every caller gets
     * the same subject.
     */
    public final Observable<ViewEvent> getViewEventObservable() {
        return viewEventSubject;
    }

    static {
        // Runs when the class is loaded, so the subject exists before any call to
        // getViewEventObservable.
        PublishSubject<ViewEvent> subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<ViewEvent>()");
        viewEventSubject = subject;
    }
}
