/*
 * Passes the repository's Maybe through unchanged, so callers handle its empty, success and error
 * cases themselves.
 */
package com.drabenex.preguntados.survivalarena.core.action.player

import com.drabenex.preguntados.survivalarena.core.domain.GameConfig
import com.drabenex.preguntados.survivalarena.core.repository.GameConfigRepository
import io.reactivex.rxjava3.core.Maybe

class GetGameConfig(private val gameConfigRepository: GameConfigRepository) {

    operator fun invoke(): Maybe<GameConfig> = gameConfigRepository.find()
}
