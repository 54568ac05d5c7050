package com.drabenex.preguntados.elrerio.common.infrastructure.clock

import com.drabenex.preguntados.elrerio.ElreRioModule
import com.drabenex.preguntados.elrerio.common.core.domain.clock.Clock

class ClockInitializer {

    /**
     * This replaces the clock shared through ElreRioModule.provider, so every later reader gets
     * this clock.
     */
    operator fun invoke(clock: Clock) {
        ElreRioModule.provider.setClock(clock)
    }

}
