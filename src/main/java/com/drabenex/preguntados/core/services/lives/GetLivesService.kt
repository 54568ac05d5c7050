/*
 * Passes a lives lookup straight through to the repository and returns its LookupResult unchanged,
 * with no mapping.
 */
package com.drabenex.preguntados.core.services.lives

import lookup.LookupResult

import com.drabenex.preguntados.core.domain.lives.Lives
import com.drabenex.preguntados.core.domain.lives.LivesRepository

class GetLivesService(private val livesRepository: LivesRepository) {

    fun find(): LookupResult<Lives> {

        return livesRepository.find()
    }

}
