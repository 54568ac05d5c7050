/*
 * Action run by the RegisterAnalyticsEvents Completable. It reads the event names from the
 * PiggyBankAnalyticsTracker companion and passes them to the owner's RegisterEvents on every run.
 */
package com.drabenex.piggybank.v1.core.action;

import com.drabenex.piggybank.v1.infrastructure.tracker.PiggyBankAnalyticsTracker;

final class RegisterEventsAction implements io.reactivex.functions.Action {
    final RegisterAnalyticsEvents owner;

    @Override
    public final void run() {
        owner.registerEvents.invoke(PiggyBankAnalyticsTracker.Companion.getEvents());
    }

    RegisterEventsAction(RegisterAnalyticsEvents owner) {
        this.owner = owner;
    }
}
