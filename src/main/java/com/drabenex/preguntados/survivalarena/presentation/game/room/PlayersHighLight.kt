/*
 * Queues players to highlight and hands them out one at a time. Each player handed out is
 * remembered, so an equal entry is never queued again.
 */
package com.drabenex.preguntados.survivalarena.presentation.game.room

class PlayersHighLight {
    private val playersToHighlight = mutableSetOf<HighlightPlayerViewData>()
    private val highlightedPlayers = mutableSetOf<HighlightPlayerViewData>()

    /**
     * Equality covers every field, so a changed eliminatedThisRound makes an otherwise identical
     * player count as new.
     */
    fun canBeHighlighted(data: HighlightPlayerViewData): Boolean {
        return !highlightedPlayers.contains(data)
    }

    fun add(player: HighlightPlayerViewData){
        if(canBeHighlighted(player)){
            playersToHighlight.add(player)
        }
    }

    fun get() : HighlightPlayerViewData?{
        // mutableSetOf keeps insertion order, so players come out first-in, first-out; an empty
        // queue gives null.
        val data = playersToHighlight.firstOrNull() ?: return null
        highlightedPlayers.add(data)
        playersToHighlight.remove(data)
        return data
    }
}
