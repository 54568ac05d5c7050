/*
 * Exposes the connection service's disconnect as a callable action whose Completable the caller
 * must subscribe to.
 */
package com.drabenex.preguntados.survival.v2.core.action.player

import com.drabenex.preguntados.survival.v2.core.GameConnectionService
import io.reactivex.rxjava3.core.Completable

class LeaveGame(private val gameConnectionService: GameConnectionService) {

    operator fun invoke(): Completable = gameConnectionService.disconnect()

}
