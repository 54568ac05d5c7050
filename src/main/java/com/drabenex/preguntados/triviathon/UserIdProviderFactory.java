/*
 * Zero-argument function that builds a UserIdProvider from the user supplied by UserModule;
 * TriviathonModule runs it once through a lazy value.
 */
package com.drabenex.preguntados.triviathon;

import com.drabenex.preguntados.triviathon.session.UserIdProvider;
import com.drabenex.preguntados.user.UserModule;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
final class UserIdProviderFactory extends Lambda<UserIdProvider> implements Function0<UserIdProvider> {
    public static final UserIdProviderFactory INSTANCE = new UserIdProviderFactory();

    UserIdProviderFactory() {
        super(0);
    }

    @Override
    public final UserIdProvider invoke() {
        return new UserIdProvider(UserModule.INSTANCE.provideUser());
    }
}
