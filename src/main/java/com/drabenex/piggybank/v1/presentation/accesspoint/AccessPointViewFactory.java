/*
 * Builds an AccessPointPresenter with the tracker from ServiceFactory and the configuration and
 * tutorial actions from ActionFactory. It uses the constructor that subscribes to no update
 * events, so the badge appears only when show is called.
 */
package com.drabenex.piggybank.v1.presentation.accesspoint;

import com.drabenex.piggybank.v1.core.factory.ActionFactory;
import com.drabenex.piggybank.v1.infrastructure.ServiceFactory;
import com.drabenex.piggybank.v1.presentation.accesspoint.view.AccessPointView;

import kotlin.jvm.internal.Intrinsics;

public final class AccessPointViewFactory {
    public static final AccessPointViewFactory INSTANCE = new AccessPointViewFactory();

    private AccessPointViewFactory() {
    }

    public final AccessPointPresenter createPresenter(AccessPointView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        return new AccessPointPresenter(
                view,
                ServiceFactory.INSTANCE.provideTracker(),
                ActionFactory.INSTANCE.createUpdatePiggyBankConfiguration(),
                ActionFactory.INSTANCE.createShouldShowPiggyBankTutorial());
    }
}
