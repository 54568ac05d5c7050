/*
 * Marks the current arena's rules as seen, passing the arena's start time. If looking up the arena
 * throws or finds none, the error is dropped and nothing is marked.
 */
package com.drabenex.preguntados.survivalarena.presentation.rules

import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.survivalarena.core.action.player.GetCurrentArena
import com.drabenex.preguntados.survivalarena.core.action.player.MarkRulesAsSeen
import com.drabenex.preguntados.survivalarena.core.domain.Arena

internal class RulesViewModel(
    private val getCurrentArena: GetCurrentArena,
    private val markRulesAsSeen: MarkRulesAsSeen
) : ViewModel() {

    fun findCurrentArena(): Arena? = runCatching { getCurrentArena() }.getOrNull()

    fun load() {
        findCurrentArena()?.run { markRulesAsSeen(startTime) }
    }
}
