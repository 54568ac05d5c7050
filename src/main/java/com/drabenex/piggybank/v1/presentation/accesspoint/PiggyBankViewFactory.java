/*
 * Singleton factory that wires the access point presenter. createPresenter combines the given view
 * and update-event stream with parts taken from ActionFactory and ServiceFactory: the enabled
 * check, the tracker, the configuration update action and the tutorial check.
 */
package com.drabenex.piggybank.v1.presentation.accesspoint;

import com.drabenex.piggybank.v1.core.factory.ActionFactory;
import com.drabenex.piggybank.v1.infrastructure.ServiceFactory;
import com.drabenex.piggybank.v1.presentation.accesspoint.view.AccessPointView;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class PiggyBankViewFactory {

    public static final PiggyBankViewFactory INSTANCE;

    public final AccessPointPresenter createPresenter(AccessPointView view, Observable<UpdateEvent> updateEventsObservable) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(updateEventsObservable, "updateEventsObservable");
        return new AccessPointPresenter(view, ActionFactory.createIsPiggyBankEnabled(), updateEventsObservable, ServiceFactory.INSTANCE.provideTracker(), ActionFactory.INSTANCE.createUpdatePiggyBankConfiguration(), ActionFactory.INSTANCE.createShouldShowPiggyBankTutorial());
    }

    private PiggyBankViewFactory() {
    }

    static {
        // The only instance, built when the class loads; the private constructor prevents any
        // other.
        INSTANCE = new PiggyBankViewFactory();
    }
}
