package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

import k.a.l0.a;

/**
 * Shared action for completions that need no follow-up.
 */
final class NoOpAction implements a {
    public static final NoOpAction INSTANCE = new NoOpAction();

    private NoOpAction() {
    }

    @Override
    public final void run() {
    }
}
