/*
 * A singleton Function0 that returns the current user id from CredentialManagerFactory each time
 * it is invoked, boxing the long to Long for the Function0 contract.
 */
package com.drabenex.preguntados.subjects.domain;

import com.drabenex.preguntados.factory.CredentialManagerFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UserIdProvider extends Lambda<Long> implements Function0<Long> {
    public static final UserIdProvider INSTANCE = new UserIdProvider();

    public final long provideUserId() {
        return CredentialManagerFactory.provideUserId();
    }

    @Override
    public Long invoke() {
        return provideUserId();
    }

    UserIdProvider() {
        super(0);
    }
}
