/*
 * Singleton that builds the info and mini shop presenters for a given view. It pulls their actions
 * from ActionFactory, the tracker from ServiceFactory, and the event bus from EventBusModule.
 * Every call builds a new presenter; none is kept.
 */
package com.drabenex.piggybank.presentation.minishop;

import com.drabenex.piggybank.core.factory.ActionFactory;
import com.drabenex.piggybank.infrastructure.ServiceFactory;
import com.drabenex.piggybank.presentation.info.InfoPresenter;
import com.drabenex.piggybank.presentation.info.view.InfoView;
import com.drabenex.piggybank.presentation.minishop.view.MiniShopView;
import com.drabenex.preguntados.eventbus.EventBusModule;

public final class PiggyBankPresentationFactory {
    public static final PiggyBankPresentationFactory INSTANCE = new PiggyBankPresentationFactory();

    private PiggyBankPresentationFactory() {
    }

    public final InfoPresenter createInfoPresenter(InfoView view) {
        // The info screen needs only the view and its localization loader.
        return new InfoPresenter(view, ActionFactory.INSTANCE.createGetInfoLocalizations());
    }

    public final MiniShopPresenter createPresenter(MiniShopView view) {
        // The arguments must follow MiniShopPresenter's constructor order: piggy bank,
        // localizations, error localizations, tracker, product, purchase, tutorial-shown update,
        // view events and event bus.
        return new MiniShopPresenter(
                view,
                ActionFactory.INSTANCE.createGetPiggyBank(),
                ActionFactory.INSTANCE.createGetLocalizations(),
                ActionFactory.INSTANCE.createGetErrorLocalizations(),
                ServiceFactory.INSTANCE.provideTracker(),
                ActionFactory.INSTANCE.createGetProduct(),
                ActionFactory.INSTANCE.createBillingPurchaseProduct(),
                ActionFactory.INSTANCE.createUpdatePiggyBankTutorialShown(),
                ActionFactory.INSTANCE.getViewEventObservable(),
                EventBusModule.getEventBus());
    }
}
