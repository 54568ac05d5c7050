/*
 * Emits the local player alone first, then a new DuelPlayers for each PlayersUpdated event on the
 * room bus, re-reading the local player from the session every time.
 */
package com.drabenex.preguntados.elrerio.room.core.domain

import com.drabenex.preguntados.elrerio.common.core.domain.player.Player
import com.drabenex.preguntados.elrerio.common.core.session.SessionInfoProvider
import com.drabenex.preguntados.elrerio.common.core.session.getMePlayer
import com.drabenex.preguntados.elrerio.room.core.domain.event.PlayersUpdated
import com.drabenex.preguntados.elrerio.room.core.domain.event.RoomEventBus
import com.drabenex.preguntados.elrerio.room.core.domain.model.DuelPlayers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class GetDuelPlayers(
    private val roomEventBus: RoomEventBus,
    private val sessionInfoProvider: SessionInfoProvider
) {

    /**
     * startWith gives subscribers a value at once, since the bus only passes on events published
     * after they subscribe.
     */
    operator fun invoke(): Observable<DuelPlayers> =
        roomEventBus.observePlayersUpdated()
            .map { toDuelPlayers(it) }
            .startWith(initialPlayers())

    // Only the local player is known until the first players update arrives
    private fun initialPlayers(): Single<DuelPlayers> =
        Single.just(DuelPlayers(me = sessionInfoProvider.getMePlayer()))

    private fun toDuelPlayers(it: PlayersUpdated): DuelPlayers {
        val me = sessionInfoProvider.getMePlayer()
        val opponent = findOpponent(it.players, me)
        return DuelPlayers(me, opponent)
    }

    /**
     * Picks the first player whose id differs from mine: ids [a, b] with me as a gives b, while an
     * empty or me-only list gives null.
     */
    private fun findOpponent(
        players: List<Player>,
        me: Player
    ) = players.firstOrNull { it.id != me.id }
}
