/*
 * Same put, find and clear contract, applied to a single Round.
 */
package com.drabenex.preguntados.elrerio.match.core.domain.repository

import com.drabenex.preguntados.elrerio.match.core.domain.model.Round

interface LastRoundRepository {
    fun put(round: Round)
    fun find(): Round?
    fun clear()
}
