/*
 * Callable returning the dialog given at construction, letting Observable.fromCallable emit that
 * same instance when subscribed.
 */
package com.drabenex.preguntados.minishop.presentation;

import androidx.fragment.app.DialogFragment;

import java.util.concurrent.Callable;

final class DialogProvider implements Callable {

    final DialogFragment dialog;

    @Override
    public final DialogFragment call() {
        return this.dialog;
    }

    DialogProvider(DialogFragment fragment) {
        this.dialog = fragment;
    }
}
