/*
 * Reports whether the local repository holds a non-null entry for the trigger; it never fetches.
 */
package com.drabenex.preguntados.minishop.v8.core.action

import com.drabenex.preguntados.minishop.v8.core.repository.LocalMinishopRepository

class IsPreloaded(
    private val localMinishopRepository: LocalMinishopRepository
) {

    operator fun invoke(trigger: MinishopTrigger) =
        localMinishopRepository[trigger] != null
}
