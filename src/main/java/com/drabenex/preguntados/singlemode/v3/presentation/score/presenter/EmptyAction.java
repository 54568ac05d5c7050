/*
 * No-op Action, passed as the completion callback of the credits stream.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.score.presenter;

import io.reactivex.functions.Action;

final class EmptyAction implements Action {
    EmptyAction() {
    }

    @Override
    public final void run() {
    }
}
