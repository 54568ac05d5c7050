package com.drabenex.preguntados.triviathon;

import com.drabenex.preguntados.triviathon.session.UserIdProvider;
import com.drabenex.preguntados.user.UserModule;

import m.f0.c.a;
import m.f0.d.n_2;

final class UserIdProviderFactory extends n_2<UserIdProvider> implements a<UserIdProvider> {
    public static final UserIdProviderFactory INSTANCE = new UserIdProviderFactory();

    UserIdProviderFactory() {
        super(0);
    }

    @Override
    public final UserIdProvider invoke() {
        // The user is taken from UserModule when invoke() runs, not when the class loads.
        return new UserIdProvider(UserModule.INSTANCE.provideUser());
    }
}
