/*
 * Turns panel actions into side effects: a renew click becomes a RenewEvent on a shared subject,
 * and button setup becomes a tracking call. The presenter keeps no state of its own and does not
 * call the renewal service; whoever subscribes to the subject acts on the event.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.attempts;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category;
import com.drabenex.preguntados.singlemodetopics.v2.core.analytics.TopicsTracker;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.Price;
import com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.renew.RenewEvent;

import kotlin.jvm.internal.Intrinsics;

public final class OutOfAttemptsPresenter implements OutOfAttemptsContract.Presenter {

    private final TopicsTracker analytics;
    private final io.reactivex.subjects.Subject<RenewEvent> renewEventEmitter;

    public OutOfAttemptsPresenter(io.reactivex.subjects.Subject<RenewEvent> renewEventEmitter, TopicsTracker analytics) {
        Intrinsics.checkParameterIsNotNull(renewEventEmitter, "renewEventEmitter");
        Intrinsics.checkParameterIsNotNull(analytics, "analytics");
        this.renewEventEmitter = renewEventEmitter;
        this.analytics = analytics;
    }

    @Override
    public void onRenewClicked(Category category, Price price) {
        Intrinsics.checkParameterIsNotNull(category, "category");
        Intrinsics.checkParameterIsNotNull(price, "price");
        // The price travels with the event, so a subscriber knows which currency and amount the
        // user chose.
        renewEventEmitter.onNext(new RenewEvent(category, price));
    }

    @Override
    public void onSetCurrencyButtonClicked(Category category, Price price, int attemptsAmount) {
        Intrinsics.checkParameterIsNotNull(category, "category");
        Intrinsics.checkParameterIsNotNull(price, "price");
        // The view calls this each time it configures the button, not on a click, so each setup
        // records one show event carrying the renewal count.
        analytics.trackShowRenewAttempts(category, price, attemptsAmount);
    }

}
