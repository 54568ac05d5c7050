/*
 * Wraps registration of the piggy bank's tracked event names in a deferred Completable. The work
 * runs only on subscription, when RegisterEventsAction hands the tracker's event set to the
 * injected RegisterEvents.
 */
package com.drabenex.piggybank.v1.core.action;

import io.reactivex.Completable;

import com.drabenex.preguntados.analytics.core.actions.RegisterEvents;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterAnalyticsEvents {
    final RegisterEvents registerEvents;

    public RegisterAnalyticsEvents(RegisterEvents register) {
        Intrinsics.checkParameterIsNotNull(register, "register");
        registerEvents = register;
    }

    /**
     * Completable.fromAction runs the action on every subscription, so each subscriber triggers
     * the registration again.
     */
    public final Completable invoke() {
        Completable completable = Completable.fromAction((io.reactivex.functions.Action) new RegisterEventsAction(this));
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction {\u2026icsTracker.getEvents()) }");
        return completable;
    }
}
