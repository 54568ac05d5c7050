/*
 * Wraps a single score value as ladder progress.
 */
package com.drabenex.preguntados.ladder.core.domain.model

data class Progress(val score: Int)
