/*
 * Reactive contract that yields a GameConfigResponse as a Single, which either emits one value or
 * fails.
 */
package com.drabenex.preguntados.survival.v2.core.repository

import com.drabenex.preguntados.survival.v2.infrastructure.repository.response.GameConfigResponse
import io.reactivex.rxjava3.core.Single

interface GameConfigResponseRepository {

    fun find(): Single<GameConfigResponse>

}
