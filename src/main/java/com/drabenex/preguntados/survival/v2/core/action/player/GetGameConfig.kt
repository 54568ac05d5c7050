/*
 * Passes on the stored game config as the repository's Maybe, unchanged, so callers must handle an
 * absent config themselves.
 */
package com.drabenex.preguntados.survival.v2.core.action.player

import com.drabenex.preguntados.survival.v2.core.domain.GameConfig
import com.drabenex.preguntados.survival.v2.core.repository.GameConfigRepository
import io.reactivex.rxjava3.core.Maybe

class GetGameConfig(private val gameConfigRepository: GameConfigRepository) {

    operator fun invoke(): Maybe<GameConfig> = gameConfigRepository.find()
}
