/*
 * Supplies the current user id as the zero-argument function the disk visibility repository takes,
 * reading it from CredentialManagerFactory on every invoke rather than once.
 */
package com.drabenex.preguntados.dashboard.infrastructure.factory;

import com.drabenex.preguntados.factory.CredentialManagerFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UserIdProvider extends Lambda implements Function0 {
    public static final UserIdProvider INSTANCE = new UserIdProvider();

    UserIdProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return CredentialManagerFactory.provideUserId();
    }
}
