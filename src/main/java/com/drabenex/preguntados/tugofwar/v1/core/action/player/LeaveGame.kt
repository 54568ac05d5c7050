/*
 * Leaves the game by handing back the connection service's disconnect Completable unchanged, with
 * no clearing of stored ids.
 */
package com.drabenex.preguntados.tugofwar.v1.core.action.player

import com.drabenex.preguntados.tugofwar.v1.core.service.GameConnectionService
import io.reactivex.rxjava3.core.Completable

class LeaveGame(private val gameConnectionService: GameConnectionService) {

    operator fun invoke(): Completable =
        gameConnectionService.disconnect()
}
