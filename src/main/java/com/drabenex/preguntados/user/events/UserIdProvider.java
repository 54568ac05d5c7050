/*
 * Supplies the current user id as a Kotlin no-argument function, asking CredentialManagerFactory
 * afresh on each invocation.
 */
package com.drabenex.preguntados.user.events;

import com.drabenex.preguntados.factory.CredentialManagerFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UserIdProvider extends Lambda<Long> implements Function0<Long> {
    public static final UserIdProvider INSTANCE = new UserIdProvider();

    UserIdProvider() {
        // Zero is the function's arity, matching Function0.
        super(0);
    }

    @Override
    public Long invoke() {
        return CredentialManagerFactory.provideUserId();
    }
}
