/*
 * Swallows every Throwable it receives, so errors in the schedule subscription are dropped
 * silently.
 */
package com.drabenex.preguntados.notification.local.trivialive;

import io.reactivex.functions.Consumer;

final class PrepareErrorIgnorer<T> implements Consumer<Throwable> {
    public static final PrepareErrorIgnorer INSTANCE = new PrepareErrorIgnorer();

    PrepareErrorIgnorer() {
    }

    @Override
    public final void accept(Throwable it) {
    }
}
