package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v2.presentation.minishop;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Supplying this consumer keeps load failures from reaching RxJava's global error handler.
 */
final class CreditsErrorIgnorer<T> implements Consumer<Throwable> {
    public static final CreditsErrorIgnorer INSTANCE = new CreditsErrorIgnorer<>();

    // Failures to load the mini shop are silently ignored
    @Override
    public final void accept(Throwable t) {
    }
}
