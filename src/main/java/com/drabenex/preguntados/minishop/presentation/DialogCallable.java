/*
 * Callable that returns exactly the dialog fragment it was constructed with, on every call.
 */
package com.drabenex.preguntados.minishop.presentation;

import androidx.fragment.app.DialogFragment;

import java.util.concurrent.Callable;

final class DialogCallable implements Callable {
    final DialogFragment dialog;

    public final DialogFragment call() {
        return this.dialog;
    }

    DialogCallable(DialogFragment dialog) {
        this.dialog = dialog;
    }
}
