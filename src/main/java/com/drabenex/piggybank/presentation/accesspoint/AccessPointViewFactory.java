/*
 * Singleton that builds an AccessPointPresenter for a given view, supplying the piggy bank
 * tutorial check from ActionFactory.
 */
package com.drabenex.piggybank.presentation.accesspoint;

import com.drabenex.piggybank.core.factory.ActionFactory;
import com.drabenex.piggybank.presentation.accesspoint.view.AccessPointView;

public final class AccessPointViewFactory {
    public static final AccessPointViewFactory INSTANCE = new AccessPointViewFactory();

    private AccessPointViewFactory() {
    }

    public final AccessPointPresenter createPresenter(AccessPointView view) {
        // The tutorial check is requested from the ActionFactory singleton every time a presenter
        // is built.
        return new AccessPointPresenter(view, ActionFactory.INSTANCE.createShouldShowPiggyBankTutorial());
    }
}
