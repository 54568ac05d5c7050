/*
 * Success callback for the create-game request. RxJava passes each emitted Game to accept, which
 * casts it, checks it is not null and forwards it to InfoPresenter.onGameReceived.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.info.presenter;

import io.reactivex.functions.Consumer;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game;

import kotlin.jvm.internal.Intrinsics;

final class GameReceivedConsumer<T> implements Consumer {
    final InfoPresenter presenter;

    public final void onGameReceived(Game it) {
        InfoPresenter infoPresenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        infoPresenter.onGameReceived(it);
    }

    GameReceivedConsumer(InfoPresenter presenter) {
        this.presenter = presenter;
    }

    public void accept(Object game) {
        onGameReceived((Game) game);
    }
}
