/*
 * Declares how a user's opponents are fetched, either all of them or filtered by a search term,
 * each emitted as a list.
 */
package com.drabenex.preguntados.classic.newgame.core.repository

import com.drabenex.preguntados.classic.newgame.core.domain.NewGameOpponent
import rx.Observable2

interface OpponentsRepository {

    fun findAll(userId: Long): Observable2<List<NewGameOpponent>>

    fun findByTerm(userId: Long, term: String): Observable2<List<NewGameOpponent>>
}
