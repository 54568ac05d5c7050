/*
 * Error callback for the create-game request. RxJava hands the Throwable to accept, which casts
 * it, checks it is not null and forwards it to InfoPresenter.onRequestError.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.info.presenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class RequestErrorConsumer<T> implements Consumer {
    final InfoPresenter presenter;

    public final void onError(Throwable it) {
        InfoPresenter infoPresenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        infoPresenter.onRequestError(it);
    }

    RequestErrorConsumer(InfoPresenter presenter) {
        this.presenter = presenter;
    }

    public void accept(Object error) {
        onError((Throwable) error);
    }
}
