/*
 * Adapts the blocking LoginDataSource.login call into an RxJava Maybe. A returned user becomes a
 * one-item Maybe, a null result becomes an empty Maybe, and a thrown exception becomes an error
 * Maybe.
 */
package com.drabenex.preguntados.noregister.domain.infrastructure;

import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.preguntados.noregister.domain.repository.NoRegisterRepository;

import io.reactivex.Maybe;

import kotlin.jvm.internal.Intrinsics;

public final class NoRegisterSessionRepository extends NoRegisterRepository {
    private final LoginDataSource loginDataSource;

    public NoRegisterSessionRepository(LoginDataSource loginDataSource) {
        Intrinsics.checkParameterIsNotNull(loginDataSource, "loginDataSource");
        this.loginDataSource = loginDataSource;
    }

    @Override
    public Maybe<UserDTO> login() {
        Maybe<UserDTO> result;
        try {
            // The data source is called right away, when login() is called, not when the Maybe is
            // subscribed to. Subscribing twice replays this one result.
            UserDTO login = this.loginDataSource.login();
            if (login != null) {
                result = Maybe.just(login);
            } else {
                // Here null only marks "no user" so that the check after the try block can
                // substitute an empty Maybe.
                result = null;
            }
        } catch (Exception e) {
            // Only Exception is caught, so an Error still propagates. TryRandomLogin turns the
            // captured error into false.
            result = Maybe.error(e);
        }
        if (result == null) {
            result = Maybe.empty();
            Intrinsics.checkExpressionValueIsNotNull(result, "Maybe.empty()");
        }
        return result;
    }
}
