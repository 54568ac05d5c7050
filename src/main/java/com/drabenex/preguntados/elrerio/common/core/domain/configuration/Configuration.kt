package com.drabenex.preguntados.elrerio.common.core.domain.configuration

import com.drabenex.preguntados.elrerio.common.core.domain.clock.Clock

/**
 * Holds the Clock and, when the server's configuration gives them, the player's attempts; copy(clock = ...) yields a
 * configuration with another clock.
 */
data class Configuration(
    val clock: Clock,
    val attempts: AttemptsConfiguration? = null
)
