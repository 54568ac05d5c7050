package com.drabenex.preguntados.utils.network.interceptor;

import ht.u_2;

import ju.d;
import ju.f_2;

public class AuthenticationErrorNotifier {

    /**
     * Static, so a single stream is shared process-wide by all interceptors and subscribers.
     */
    private static f_2<AuthenticationError> notifierSubject = d.<AuthenticationError>c().a();

    public static void notifyAuthError() {
        notifierSubject.onNext(new AuthenticationError());
    }

    public static u_2<AuthenticationError> toObservable() {
        return notifierSubject;
    }
}
