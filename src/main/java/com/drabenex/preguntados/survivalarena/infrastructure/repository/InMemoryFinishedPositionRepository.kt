/*
 * Keeps the last FinishPosition put in memory; find returns null until put runs.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.repository

import com.drabenex.preguntados.survivalarena.core.domain.FinishPosition
import com.drabenex.preguntados.survivalarena.core.repository.FinishedPositionRepository

class InMemoryFinishedPositionRepository : FinishedPositionRepository {

    private var finishPosition: FinishPosition? = null

    /**
     * There is no reset here, so once put runs, find never returns null again.
     */
    override fun put(finishPosition: FinishPosition) {
        this.finishPosition = finishPosition
    }

    override fun find(): FinishPosition? = finishPosition
}
