/*
 * Finds opponents for the current account's userId and chooses the repository query from the
 * length of the search term.
 */
package com.drabenex.preguntados.classic.newgame.core.service

import com.drabenex.preguntados.classic.newgame.core.domain.NewGameOpponent
import com.drabenex.preguntados.classic.newgame.core.repository.OpponentsRepository
import com.drabenex.preguntados.user.service.UserAccount
import io.reactivex.Observable

class OpponentsService(private val userAccount: UserAccount,
                       private val opponentsRepository: OpponentsRepository) {

    fun findAll(term: String = ""): Observable<List<NewGameOpponent>> =
        if (term.length < 3)
            opponentsRepository.findAll(userAccount.userId)
        else
            opponentsRepository.findByTerm(userAccount.userId, term)

}
