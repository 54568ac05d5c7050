/*
 * Connects the Appboy SDK to an RxJava subject. The constructor gets the SDK instance, passes this
 * object to it as an event subscriber, and makes its setup call. Each event that arrives through
 * trigger is converted and pushed to the subject, and observe returns that subject, so subscribers
 * receive whatever trigger emits.
 */
package com.drabenex.preguntados.braze.infrastructure;

import android.content.Context;

import com.appboy.Appboy;
import com.appboy.events.IEventSubscriber;
import com.appboy.o.b_2;
import com.drabenex.preguntados.braze.domain.model.NewsUpdatedEvent;
import com.drabenex.preguntados.braze.domain.service.NewsService;

import io.reactivex.Observable;
import io.reactivex.subjects.Subject;

import kotlin.jvm.internal.Intrinsics;

public final class BrazeNewsService implements NewsService, IEventSubscriber<b_2> {
    private final Appboy appboy;
    private final Subject<NewsUpdatedEvent> subject;

    public BrazeNewsService(Context context, Subject<NewsUpdatedEvent> subject) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(subject, "subject");
        this.subject = subject;
        // The SDK instance is obtained with the application context, not the caller's context.
        this.appboy = Appboy.getInstance(context.getApplicationContext());
        this.appboy.b(this);
        this.appboy.g();
    }

    @Override
    public Observable<NewsUpdatedEvent> observe() {
        // Hands out the subject directly. With the BehaviorSubject that BrazeModule supplies, a
        // new subscriber first gets the latest event.
        return this.subject;
    }

    @Override
    public void refresh() {
        // This is the same call the constructor makes during setup.
        this.appboy.g();
    }

    @Override
    public void trigger(b_2 brazeEvent) {
        Intrinsics.checkParameterIsNotNull(brazeEvent, "event");
        // Each incoming event becomes exactly one NewsUpdatedEvent on the subject.
        this.subject.onNext(BrazeNewsServiceKt.toNewsUpdatedEvent(brazeEvent));
    }
}
