/*
 * Zero-argument function given to LazyKt.lazy in ElreRioActivity. It fetches the server clock
 * repository from the ElreRioModule singleton the first time the activity reads it.
 */
package com.drabenex.preguntados.elrerio;

import com.drabenex.preguntados.elrerio.common.infrastructure.clock.ServerClockRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ClockRepositoryFactory extends Lambda<ServerClockRepository> implements Function0<ServerClockRepository> {
    public static final ClockRepositoryFactory INSTANCE = new ClockRepositoryFactory();

    ClockRepositoryFactory() {
        super(0);
    }

    @Override
    public final ServerClockRepository invoke() {
        return ElreRioModule.Companion.getInstance().provideClockRepository();
    }
}
