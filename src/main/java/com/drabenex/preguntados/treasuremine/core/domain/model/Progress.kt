/*
 * Holds a single score value as immutable data.
 */
package com.drabenex.preguntados.treasuremine.core.domain.model

data class Progress(
    val score: Int
)
