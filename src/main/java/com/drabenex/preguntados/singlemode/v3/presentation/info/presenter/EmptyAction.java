/*
 * Shared no-op completion action, used by the presenter's credits subscription, whose completion
 * needs no handling.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.info.presenter;

import io.reactivex.functions.Action;

final class EmptyAction implements Action {
    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override
    public final void run() {
    }
}
