/*
 * Runs after the service grants a life, raising the local count through the outer facade.
 */
package com.drabenex.preguntados.economy.core.domain.action;

import io.reactivex.functions.Action;

final class IncrementLivesAction implements Action {

    final SingleLifeAdder adder;

    IncrementLivesAction(SingleLifeAdder adder) {
        this.adder = adder;
    }

    @Override
    public final void run() {
        adder.outer.economy.incrementLives();
    }
}
