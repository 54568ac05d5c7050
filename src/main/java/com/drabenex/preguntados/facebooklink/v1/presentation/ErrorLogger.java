package com.drabenex.preguntados.facebooklink.v1.presentation;

import c.b.d.f_2;

import com.drabenex.utils.Logger;

final class ErrorLogger<T> implements f_2 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
    }

    @Override
    public void accept(Object obj) {
        // Assumes every value passed in is a Throwable; any other type throws ClassCastException.
        logError((Throwable) obj);
    }

    public final void logError(Throwable th) {
        Logger.d("FacebookLinkPopupPresenter", th.getMessage());
    }
}
