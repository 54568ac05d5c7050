/*
 * Singleton that assembles presenters for the piggy bank screens, taking their actions from
 * ActionFactory, the tracker from ServiceFactory and the event bus from EventBusModule. Each
 * create call builds a new presenter for the given view.
 */
package com.drabenex.piggybank.v1.presentation.minishop;

import com.drabenex.piggybank.v1.core.factory.ActionFactory;
import com.drabenex.piggybank.v1.infrastructure.ServiceFactory;
import com.drabenex.piggybank.v1.presentation.info.InfoPresenter;
import com.drabenex.piggybank.v1.presentation.info.view.InfoView;
import com.drabenex.piggybank.v1.presentation.minishop.view.MiniShopView;
import com.drabenex.preguntados.eventbus.EventBusModule;

import kotlin.jvm.internal.Intrinsics;

public final class PiggyBankPresentationFactory {

    public static final PiggyBankPresentationFactory INSTANCE = new PiggyBankPresentationFactory();

    private PiggyBankPresentationFactory() {
    }

    public final InfoPresenter createInfoPresenter(InfoView infoView) {
        Intrinsics.checkParameterIsNotNull(infoView, "view");
        // Only the info localizations action is needed; the view receives both results and close
        // requests.
        return new InfoPresenter(infoView, ActionFactory.INSTANCE.createGetInfoLocalizations());
    }

    public final MiniShopPresenter createPresenter(MiniShopView miniShopView) {
        Intrinsics.checkParameterIsNotNull(miniShopView, "view");
        // Arguments are positional and must match the MiniShopPresenter constructor order: view,
        // piggy bank, localizations, error localizations, tracker, product, purchase, tutorial
        // flag update, view events, event bus.
        return new MiniShopPresenter(miniShopView, ActionFactory.INSTANCE.createGetPiggyBank(),
                ActionFactory.INSTANCE.createGetLocalizations(), ActionFactory.INSTANCE.createGetErrorLocalizations(),
                ServiceFactory.INSTANCE.provideTracker(), ActionFactory.INSTANCE.createGetProduct(),
                ActionFactory.INSTANCE.createBillingPurchaseProduct(),
                ActionFactory.INSTANCE.createUpdatePiggyBankTutorialShown(),
                ActionFactory.INSTANCE.getViewEventObservable(), EventBusModule.INSTANCE.getEventBus());
    }
}
