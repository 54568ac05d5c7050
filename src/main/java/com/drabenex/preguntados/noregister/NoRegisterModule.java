/*
 * Builds a TryRandomLogin through the INSTANCE singleton. It wires in a
 * NoRegisterSessionRepository backed by the shared LoginDataSource singleton. Each call to
 * createTryRandomLoginAction builds a new repository and a new action.
 */
package com.drabenex.preguntados.noregister;

import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.preguntados.noregister.domain.action.TryRandomLogin;
import com.drabenex.preguntados.noregister.domain.infrastructure.NoRegisterSessionRepository;
import com.drabenex.preguntados.noregister.domain.repository.NoRegisterRepository;

import kotlin.jvm.internal.Intrinsics;

public final class NoRegisterModule {
    public static final NoRegisterModule INSTANCE = new NoRegisterModule();

    private NoRegisterModule() {
    }

    public final TryRandomLogin createTryRandomLoginAction() {
        return new TryRandomLogin(buildNoRegisterRepository());
    }

    private final NoRegisterRepository buildNoRegisterRepository() {
        LoginDataSource loginDataSource = LoginDataSource.getInstance();
        // This checks that getInstance returned a non-null value before it is wrapped. A null
        // value throws here instead of failing later inside the repository.
        Intrinsics.checkExpressionValueIsNotNull(loginDataSource, "LoginDataSource.getInstance()");
        return new NoRegisterSessionRepository(loginDataSource);
    }
}
