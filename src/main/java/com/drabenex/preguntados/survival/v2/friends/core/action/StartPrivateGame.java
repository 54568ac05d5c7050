/*
 * Starts a private survival game by sending the stored connection id to StartGameService; when no
 * connection id is stored, it yields a failed Completable instead.
 */
package com.drabenex.preguntados.survival.v2.friends.core.action;

import com.drabenex.preguntados.survival.v2.core.domain.ConnectionIdNotFoundException;
import com.drabenex.preguntados.survival.v2.core.repository.ConnectionIdRepository;
import com.drabenex.preguntados.survival.v2.friends.core.service.StartGameService;

import io.reactivex.rxjava3.core.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class StartPrivateGame {
    private final ConnectionIdRepository connectionIdRepository;
    private final StartGameService startGameService;

    public StartPrivateGame(StartGameService startGameService, ConnectionIdRepository connectionIdRepository) {
        Intrinsics.checkParameterIsNotNull(startGameService, "startGameService");
        Intrinsics.checkParameterIsNotNull(connectionIdRepository, "connectionIdRepository");
        this.startGameService = startGameService;
        this.connectionIdRepository = connectionIdRepository;
    }

    public final Completable invoke() {
        Completable error;
        // With no connection id, the error is returned rather than thrown, so callers see
        // ConnectionIdNotFoundException only when they subscribe.
        if (this.connectionIdRepository.find() == null) {
            error = Completable.error(new ConnectionIdNotFoundException());
            Intrinsics.checkExpressionValueIsNotNull(error, "Completable.error(ConnectionIdNotFoundException())");
            return error;
        }
        StartGameService startGameService = this.startGameService;
        // The repository is queried a second time here, and the branch below throws a
        // NullPointerException if this second find returns null after the first one returned a
        // value.
        String find = this.connectionIdRepository.find();
        if (find != null) {
            // The service's Completable is returned unchanged, so its completion and errors reach
            // the caller directly.
            return startGameService.sendStartGame(find);
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
