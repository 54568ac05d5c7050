/*
 * Returns the stored finish result synchronously. When the repository has none, it throws
 * FinishResultNotCreatedException instead of returning null.
 */
package com.drabenex.preguntados.tugofwar.v1.core.action.player

import com.drabenex.preguntados.tugofwar.v1.core.domain.FinishResult
import com.drabenex.preguntados.tugofwar.v1.core.exception.FinishResultNotCreatedException
import com.drabenex.preguntados.tugofwar.v1.core.repository.FinishResultRepository

class GetFinishResult(private val finishResultRepository: FinishResultRepository) {

    operator fun invoke(): FinishResult =
        finishResultRepository.find()
            ?: throw FinishResultNotCreatedException()
}
