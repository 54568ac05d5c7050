/*
 * Treats a trigger as preloaded when the local repository returns any non-null entry for it.
 */
package com.drabenex.preguntados.minishop.v7.core.action

import com.drabenex.preguntados.minishop.v7.core.repository.LocalMinishopRepository

class IsPreloaded(private val localMinishopRepository: LocalMinishopRepository) {
    operator fun invoke(trigger: String): Boolean {
        return localMinishopRepository.get(trigger) != null
    }

}
