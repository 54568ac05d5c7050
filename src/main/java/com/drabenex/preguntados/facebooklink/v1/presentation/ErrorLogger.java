/*
 * A shared, stateless RxJava error consumer that writes each error's message to the debug log,
 * tagged "FacebookLinkPopupPresenter".
 */
package com.drabenex.preguntados.facebooklink.v1.presentation;

import io.reactivex.rxjava3.functions.Consumer;

import com.drabenex.utils.Logger;

final class ErrorLogger<T> implements Consumer {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
    }

    @Override
    public void accept(Object error) {
        // Any value that is not a Throwable makes this cast throw ClassCastException.
        logError((Throwable) error);
    }

    public final void logError(Throwable error) {
        Logger.d("FacebookLinkPopupPresenter", error.getMessage());
    }
}
