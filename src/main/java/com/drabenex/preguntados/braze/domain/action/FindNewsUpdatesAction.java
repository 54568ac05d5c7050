/*
 * Exposes the stream of news update events from a BrazeNewsService as a single use-case call. It
 * adds no logic of its own, and the observable it returns is the service's shared subject, so all
 * subscribers see the same events.
 */
package com.drabenex.preguntados.braze.domain.action;

import com.drabenex.preguntados.braze.domain.model.NewsUpdatedEvent;
import com.drabenex.preguntados.braze.infrastructure.BrazeNewsService;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class FindNewsUpdatesAction {
    private final BrazeNewsService newsNotificationObserver;

    public FindNewsUpdatesAction(BrazeNewsService brazeNewsService) {
        // A null service is rejected at construction instead of failing later inside execute.
        Intrinsics.checkParameterIsNotNull(brazeNewsService, "newsNotificationObserver");
        this.newsNotificationObserver = brazeNewsService;
    }

    public final Observable<NewsUpdatedEvent> execute() {
        return this.newsNotificationObserver.observe();
    }
}
