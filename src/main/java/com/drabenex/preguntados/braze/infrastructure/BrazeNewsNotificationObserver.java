package com.drabenex.preguntados.braze.infrastructure;

import android.content.Context;

import com.appboy.E;
import com.appboy.c.b_2;
import com.appboy.c.c_2;
import com.drabenex.preguntados.braze.domain.model.NewsUpdatedEvent;
import com.drabenex.preguntados.braze.domain.service.NewsNotificationObserver;

import io.reactivex.subjects.Subject;
import io.reactivex.Observable;

public final class BrazeNewsNotificationObserver implements NewsNotificationObserver, c_2<b_2> {

    private final Subject<NewsUpdatedEvent> subject;
    private final E braze;

    public BrazeNewsNotificationObserver(final Context context, final Subject<NewsUpdatedEvent> subject) {
        this.subject = subject;
        // Uses the application context, so no Activity context is held.
        braze = E.a(context.getApplicationContext());
        // Registers before calling n(), so this instance is in place during that call.
        braze.b(this);
        braze.n();
    }

    @Override
    public Observable<NewsUpdatedEvent> observe() {
        // n() runs again on each observe call; the same subject is always returned.
        braze.n();
        return subject;
    }

    @Override
    public void trigger(final b_2 event) {
        subject.onNext(BrazeNewsNotificationObserverKt.toNewsUpdatedEvent(event));
    }

}
