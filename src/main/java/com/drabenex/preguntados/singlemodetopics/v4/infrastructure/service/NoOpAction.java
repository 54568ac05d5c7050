/*
 * Shared do-nothing action, passed where a subscriber requires an onComplete callback.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.service;

import io.reactivex.functions.Action;

// Completion callback that does nothing.
final class NoOpAction implements Action {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final void run() {
    }
}
