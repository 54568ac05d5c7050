/*
 * Hands back the list produced by the highlighted-players repository's withdraw call, with no
 * filtering or ordering added here.
 */
package com.drabenex.preguntados.survivalarena.core.action.player

import com.drabenex.preguntados.survivalarena.core.domain.Player
import com.drabenex.preguntados.survivalarena.core.repository.HighlightedPlayersRepository

class GetHighlightPlayers(private val highlightedPlayersRepository: HighlightedPlayersRepository) {

    operator fun invoke(): List<Player> = highlightedPlayersRepository.withdraw()
}
