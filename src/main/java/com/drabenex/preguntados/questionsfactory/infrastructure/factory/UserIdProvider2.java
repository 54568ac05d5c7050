/*
 * Zero-argument Kotlin function object that asks CredentialManagerFactory for the current user id
 * on each call rather than caching it.
 */
package com.drabenex.preguntados.questionsfactory.infrastructure.factory;

import com.drabenex.preguntados.factory.CredentialManagerFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UserIdProvider2 extends Lambda implements Function0 {
    public static final UserIdProvider2 INSTANCE = new UserIdProvider2();

    UserIdProvider2() {
        // Passes arity 0 to Lambda, matching Function0.
        super(0);
    }

    public final long getUserId() {
        return CredentialManagerFactory.provideUserId();
    }

    @Override
    public Object invoke() {
        return this.getUserId();
    }
}
