/*
 * Declares storing and reading a FinishResult; find returns a nullable FinishResult.
 */
package com.drabenex.preguntados.tugofwar.v1.core.repository

import com.drabenex.preguntados.tugofwar.v1.core.domain.FinishResult

interface FinishResultRepository {
    fun put(finishResult: FinishResult)
    fun find(): FinishResult?
}
