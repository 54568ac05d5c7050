/*
 * Stores one FinishPosition; unlike its sibling repositories, it has no clear or clean method.
 */
package com.drabenex.preguntados.survivalarena.core.repository

import com.drabenex.preguntados.survivalarena.core.domain.FinishPosition

interface FinishedPositionRepository {

    fun put(finishPosition: FinishPosition)

    fun find(): FinishPosition?
}
