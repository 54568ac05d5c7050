/*
 * Sends a start-game command for a room over the socket as JSON. The message is built and
 * serialized inside fromCallable, so nothing is sent until the returned Completable is subscribed.
 * The Completable then succeeds or fails with the socket send.
 */
package com.drabenex.preguntados.survival.v2.friends.infrastructure.service;

import com.drabenex.preguntados.socketrx.RxSocket;
import com.drabenex.preguntados.survival.v2.friends.core.service.StartGameService;
import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.Callable;

public final class SocketStartGameService implements StartGameService {

    private final RxSocket socketService;
    private final Gson gson;


    public SocketStartGameService(
            RxSocket socketService,
            Gson gson) {
        this.socketService = socketService;
        this.gson = gson;
    }

    @Override
    public Completable sendStartGame(final String roomId) {

        // Because serialization runs inside the callable, a Gson failure arrives as an error of
        // the returned Completable, not as an exception at call time. Each new subscription
        // rebuilds and resends the message.
        Completable result = Single.fromCallable(new Callable<String>() {
            @Override
            public final String call() {
                return gson.toJson(createStartGameMessage(roomId));
            }
        }).flatMapCompletable(new Function<String, CompletableSource>() {
            @Override
            public final Completable apply(String message) {
                return socketService.send(message);
            }
        });
        return result;
    }

    private final StartGameSocketMessage createStartGameMessage(String roomId) {
        // The message pairs the START_GAME type with the room id and a data payload that has no
        // fields.
        return new StartGameSocketMessage("START_GAME", roomId, new StartGameData());
    }

}
