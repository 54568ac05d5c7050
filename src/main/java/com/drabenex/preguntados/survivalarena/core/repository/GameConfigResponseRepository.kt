package com.drabenex.preguntados.survivalarena.core.repository

import com.drabenex.preguntados.survivalarena.infrastructure.repository.response.GameConfigResponse
import ht.d0_2

/**
 * This repository is read-only: it has find, but no put or clean.
 */
interface GameConfigResponseRepository {

    fun find(): d0_2<GameConfigResponse>
}
