package com.drabenex.preguntados.elrerio.common.core.domain.configuration

import com.drabenex.preguntados.elrerio.common.core.domain.clock.Clock

/**
 * Holds only the Clock; copy(clock = ...) yields a configuration with another clock.
 */
data class Configuration(
    val clock: Clock
)
