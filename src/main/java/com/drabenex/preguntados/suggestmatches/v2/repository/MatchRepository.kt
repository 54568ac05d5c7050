/*
 * Declares how a new game is created against an optional opponent, in a category and language, and
 * emitted as a GameDTO.
 */
package com.drabenex.preguntados.suggestmatches.v2.repository

import com.drabenex.preguntados.datasource.dto.GameDTO
import io.reactivex.Single

interface MatchRepository {

    fun create(opponentId: Long?, category: String, language: String): Single<GameDTO>

}
