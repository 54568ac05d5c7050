/*
 * No-op RxJava completion callback, shared as one instance, for Completables needing no success
 * handling.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.question.presenter;

import io.reactivex.functions.Action;

final class EmptyCompletionAction implements Action {
    public static final EmptyCompletionAction INSTANCE = new EmptyCompletionAction();

    @Override
    public final void run() {
    }
}
