package com.drabenex.preguntados.singlemode.v3.presentation.score.presenter;

import j.a.l0.a;

/**
 * Does nothing; it fills the third callback in observeCredits.
 */
final class EmptyAction implements a {
    EmptyAction() {
    }

    @Override
    public final void run() {
    }
}
