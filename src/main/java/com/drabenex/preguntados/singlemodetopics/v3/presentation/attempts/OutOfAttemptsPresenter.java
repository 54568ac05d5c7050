/*
 * Turns the view's callbacks into side effects: a renew click becomes a RenewEvent pushed onto a
 * subject, and the button's setup becomes an analytics event. It holds no state besides those two
 * collaborators and never calls back into the view.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.attempts;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.Price;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.analytics.TopicsTracker;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.Category;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.attempts.renew.RenewEvent;

import io.reactivex.subjects.Subject;

public final class OutOfAttemptsPresenter implements OutOfAttemptsContract.Presenter {

    /**
     * RxJava requires onNext calls on a Subject to be serialized, so emitting from more than one
     * thread at once breaks that rule.
     */
    private final Subject<RenewEvent> renewEventEmitter;
    private final TopicsTracker analytics;

    public OutOfAttemptsPresenter(Subject<RenewEvent> renewEventEmitter, TopicsTracker analytics) {
        this.renewEventEmitter = renewEventEmitter;
        this.analytics = analytics;
    }

    @Override
    public void onRenewClicked(Category category, String channel, Price price) {
        this.renewEventEmitter.onNext(new RenewEvent(category, channel, price));
    }

    @Override
    public void onSetCurrencyButtonClicked(Category category, String channel, Price price, int attempts) {
        // The argument order differs from the interface: the tracker takes attempts before price.
        this.analytics.trackShowRenewAttempts(category, channel, attempts, price);
    }
}
