/*
 * Relays reaction ids from publish to subscribers of observe through one PublishSubject created
 * per instance.
 */
package com.drabenex.preguntados.elrerio.match.presentation.match.v2.widgets.reaction;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultPlayerReactionPublisher implements PlayerReactionPublisher {

    /**
     * A PublishSubject replays nothing, so a subscriber receives only ids published after it
     * subscribes.
     */
    private final PublishSubject<String> publisher;

    public DefaultPlayerReactionPublisher() {
        PublishSubject<String> create = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(create, "PublishSubject.create<String>()");
        publisher = create;
    }

    @Override
    public Observable<String> observe() {
        return publisher;
    }

    @Override
    public void publish(String reactionId) {
        // Null ids are rejected here before they reach the subject.
        Intrinsics.checkParameterIsNotNull(reactionId, "reactionId");
        publisher.onNext(reactionId);
    }
}
