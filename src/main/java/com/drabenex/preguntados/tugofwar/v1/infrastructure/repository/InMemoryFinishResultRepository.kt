/*
 * Holds only the most recent FinishResult in memory. put replaces any earlier value, and find
 * returns null before the first put; nothing in this class resets it.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.repository

import com.drabenex.preguntados.tugofwar.v1.core.domain.FinishResult
import com.drabenex.preguntados.tugofwar.v1.core.repository.FinishResultRepository

class InMemoryFinishResultRepository : FinishResultRepository {

    private var finishResult: FinishResult? = null

    override fun find(): FinishResult? = finishResult

    override fun put(finishResult: FinishResult) {
        this.finishResult = finishResult
    }
}
