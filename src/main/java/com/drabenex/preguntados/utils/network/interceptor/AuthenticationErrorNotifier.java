/*
 * Static event channel for authentication failures: notifyAuthError emits a new
 * AuthenticationError to everyone subscribed through toObservable.
 */
package com.drabenex.preguntados.utils.network.interceptor;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

public class AuthenticationErrorNotifier {

    /**
     * A PublishSubject replays nothing to late subscribers, and toSerialized lets several threads
     * emit.
     */
    private static Subject<AuthenticationError> notifierSubject = PublishSubject.<AuthenticationError>create().toSerialized();

    public static void notifyAuthError() {
        notifierSubject.onNext(new AuthenticationError());
    }

    public static Observable<AuthenticationError> toObservable() {
        return notifierSubject;
    }
}
