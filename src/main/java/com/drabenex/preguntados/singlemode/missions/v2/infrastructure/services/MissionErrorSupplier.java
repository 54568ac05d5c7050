/*
 * Supplies a new RuntimeException with no message each time it is called.
 * InMemoryMissionService.fail passes it to Maybe.error, so the exception is created per
 * subscription.
 */
package com.drabenex.preguntados.singlemode.missions.v2.infrastructure.services;

import java.util.concurrent.Callable;

final class MissionErrorSupplier<V> implements Callable<Throwable> {
    public static final MissionErrorSupplier INSTANCE = new MissionErrorSupplier<>();

    MissionErrorSupplier() {
    }

    @Override
    public final RuntimeException call() {
        return new RuntimeException();
    }
}
