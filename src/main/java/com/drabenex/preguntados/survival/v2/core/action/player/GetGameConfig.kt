package com.drabenex.preguntados.survival.v2.core.action.player

import com.drabenex.preguntados.survival.v2.core.domain.GameConfig
import com.drabenex.preguntados.survival.v2.core.repository.GameConfigRepository
import ht.l_2

internal class GetGameConfig(private val gameConfigRepository: GameConfigRepository) {

    /**
     * Returns the repository result unchanged; no defaults are applied here.
     */
    operator fun invoke(): l_2<GameConfig> = gameConfigRepository.find()
}
