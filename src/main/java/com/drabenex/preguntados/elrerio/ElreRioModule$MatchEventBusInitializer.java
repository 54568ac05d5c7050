/*
 * Parameterless initializer for the module's match event bus. The lazy holder keeps one bus, so
 * provideMatchEventBus and the match countdown socket dispatcher get the same instance.
 */
package com.drabenex.preguntados.elrerio;

import com.drabenex.preguntados.elrerio.match.core.event.MatchEventBus;
import com.drabenex.preguntados.elrerio.match.infrastructure.MatchComponentsFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ElreRioModule$MatchEventBusInitializer extends Lambda<MatchEventBus> implements Function0<MatchEventBus> {

    public static final ElreRioModule$MatchEventBusInitializer INSTANCE = new ElreRioModule$MatchEventBusInitializer();

    ElreRioModule$MatchEventBusInitializer() {
        super(0);
    }

    @Override
    public final MatchEventBus invoke() {
        return MatchComponentsFactory.INSTANCE.createMatchEventBus();
    }
}
