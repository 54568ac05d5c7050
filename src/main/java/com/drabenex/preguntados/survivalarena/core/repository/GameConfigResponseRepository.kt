/*
 * Reads the raw GameConfigResponse as a Single, so a read gives one value or an error and is never
 * empty.
 */
package com.drabenex.preguntados.survivalarena.core.repository

import com.drabenex.preguntados.survivalarena.infrastructure.repository.response.GameConfigResponse
import io.reactivex.rxjava3.core.Single

interface GameConfigResponseRepository {

    fun find(): Single<GameConfigResponse>
}
