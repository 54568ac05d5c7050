/*
 * Answers whether the player may play by combining the "LIVES" balance read from the economy
 * service with an unlimited flag kept in a persisted DTO.
 */
package com.drabenex.preguntados.core.infrastructure.lives

import com.drabenex.gamescommon.datasource.DtoPersistenceManager
import com.drabenex.preguntados.core.action.lives.LivesService
import com.drabenex.preguntados.datasource.dto.LivesDTO
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService

class PreguntadosLivesService(
    private val persistenceManager: DtoPersistenceManager,
    private val economyService: PreguntadosEconomyService
) : LivesService {

    override fun hasLivesToPlay(): Boolean {
        // Unlimited lives allow play even when the balance is zero or below.
        return currentLives() > 0 || hasUnlimitedLives()
    }

    override fun hasUnlimitedLives(): Boolean {
        val livesDto: LivesDTO? = persistenceManager.getDto(LIVES_PERSISTENCE_KEY, LivesDTO::class.java)
        // When no DTO is stored, lives are not unlimited.
        return livesDto?.isUnlimited ?: false
    }

    fun currentLives(): Long {
        return economyService.find("LIVES")
    }

}

private const val LIVES_PERSISTENCE_KEY = "com.drabenex.preguntados.LIVES"
