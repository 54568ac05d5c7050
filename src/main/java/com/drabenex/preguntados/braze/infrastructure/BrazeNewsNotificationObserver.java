package com.drabenex.preguntados.braze.infrastructure;

import android.content.Context;

import com.braze.Braze;
import com.braze.events.FeedUpdatedEvent;
import com.braze.events.IEventSubscriber;
import com.drabenex.preguntados.braze.domain.model.NewsUpdatedEvent;
import com.drabenex.preguntados.braze.domain.service.NewsNotificationObserver;

import io.reactivex.subjects.Subject;
import io.reactivex.Observable;

public final class BrazeNewsNotificationObserver implements NewsNotificationObserver, IEventSubscriber<FeedUpdatedEvent> {

    private final Subject<NewsUpdatedEvent> subject;
    private final Braze braze;

    public BrazeNewsNotificationObserver(final Context context, final Subject<NewsUpdatedEvent> subject) {
        this.subject = subject;
        // Uses the application context, so no Activity context is held.
        braze = Braze.getInstance(context.getApplicationContext());
        // Registers before requesting a refresh, so this instance is in place during that call.
        braze.subscribeToFeedUpdates(this);
        braze.requestFeedRefresh();
    }

    @Override
    public Observable<NewsUpdatedEvent> observe() {
        // The refresh runs again on each observe call; the same subject is always returned.
        braze.requestFeedRefresh();
        return subject;
    }

    @Override
    public void trigger(final FeedUpdatedEvent event) {
        subject.onNext(BrazeNewsNotificationObserverKt.toNewsUpdatedEvent(event));
    }

}
