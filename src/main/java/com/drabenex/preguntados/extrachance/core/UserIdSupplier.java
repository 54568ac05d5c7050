/*
 * Exposes the credential manager's user id as a zero-argument Kotlin function, reading it afresh
 * on every invoke and boxing it as a Long; one shared instance serves all callers.
 */
package com.drabenex.preguntados.extrachance.core;

import com.drabenex.preguntados.factory.CredentialManagerFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UserIdSupplier extends Lambda implements Function0 {
    public static final UserIdSupplier INSTANCE = new UserIdSupplier();

    public final long getUserId() {
        return CredentialManagerFactory.provideUserId();
    }

    UserIdSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Long.valueOf(getUserId());
    }
}
