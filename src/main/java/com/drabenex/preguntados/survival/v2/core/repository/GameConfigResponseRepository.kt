package com.drabenex.preguntados.survival.v2.core.repository

import com.drabenex.preguntados.survival.v2.infrastructure.repository.response.GameConfigResponse
import ht.d0_2

/**
 * Read-only: it exposes find() and has no put().
 */
interface GameConfigResponseRepository {

    fun find(): d0_2<GameConfigResponse>

}
