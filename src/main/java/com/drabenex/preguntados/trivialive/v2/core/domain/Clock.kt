package com.drabenex.preguntados.trivialive.v2.core.domain

import org.joda.time.DateTime

/**
 * Trivia live v2's clock: v3's clock (the same current time), read as now() by v2's teaser.
 */
interface Clock : com.drabenex.preguntados.trivialive.v3.core.domain.Clock {
    fun now(): DateTime = currentTime
}
