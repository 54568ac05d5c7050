/*
 * Turns socket events into a one-battle stream: the first IN_PROGRESS payload is emitted and the
 * stream completes, while an error event fails it with a SocketConnectException carrying the
 * payload text.
 */
package com.drabenex.preguntados.model.battlegrounds.battle.repository.create.realtime;

import io.reactivex.Observable;

import com.drabenex.preguntados.utils.connection.SocketEvents;

import java.util.concurrent.TimeUnit;

public class BattleCreatedEventListener {

    public Observable<RealTimeBattleDTO> hookTo(SocketEvents socket) {
        return Observable.<RealTimeBattleDTO>create(emitter -> {
            socket.on("IN_PROGRESS", data -> {
                emitter.onNext((RealTimeBattleDTO) data);
                emitter.onComplete();
            }, RealTimeBattleDTO.class);
            socket.on("error", data -> emitter.onError(new SocketConnectException(data.toString())), String.class);
            emitter.setCancellable(() -> {
                socket.off("IN_PROGRESS");
                socket.off("error");
            });
        }).timeout(20, TimeUnit.SECONDS).doOnError((error) -> socket.disconnect()).doOnDispose(() -> {
            // Both handlers are removed when the stream terminates or the subscriber disposes.
            socket.off("IN_PROGRESS");
            socket.off("error");
        });
    }
}
