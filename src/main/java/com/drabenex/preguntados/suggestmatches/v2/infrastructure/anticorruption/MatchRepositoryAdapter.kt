/*
 * Implements the match repository by turning the create arguments into a game request and handing
 * it to the data source's newGame call.
 */
package com.drabenex.preguntados.suggestmatches.v2.infrastructure.anticorruption

import com.drabenex.gamescommon.language.Language
import com.drabenex.preguntados.datasource.PreguntadosDataSource
import com.drabenex.preguntados.datasource.dto.GameDTO
import com.drabenex.preguntados.datasource.dto.GameRequestDTO
import com.drabenex.preguntados.suggestmatches.v2.repository.MatchRepository
import io.reactivex.Single

internal class MatchRepositoryAdapter(val preguntadosDataSource: PreguntadosDataSource) : MatchRepository {

    /**
     * A non-null adversary id gives a "friend" request that names that opponent; a null id gives a
     * "random" request without one.
     */
    private fun buildGameRequest(category: String, adversaryId: Long?, referral: String): GameRequestDTO {
        // The create method's language string arrives here as category and is resolved through
        // Language.get.
        val language = Language.get(category, true)
        return if (adversaryId != null) {
            GameRequestDTO(language, adversaryId, referral, "friend")
        } else {
            GameRequestDTO(language, referral, "random")
        }
    }

    override fun create(friendId: Long?, language: String, referral: String): Single<GameDTO> {
        return preguntadosDataSource.newGame(buildGameRequest(language, friendId, referral))
    }

}
