/*
 * Passes an opponent search term to the opponents service and returns its stream of matching
 * opponent lists.
 */
package com.drabenex.preguntados.classic.newgame.core.action

import com.drabenex.preguntados.classic.newgame.core.domain.NewGameOpponent
import com.drabenex.preguntados.classic.newgame.core.service.OpponentsService
import io.reactivex.Observable

class FindOpponentsAction(private val opponentsService: OpponentsService) {

    /**
     * This returns an RxJava 2 Observable, unlike the rxjava3 types used by the other actions.
     */
    fun execute(term: String = ""): Observable<List<NewGameOpponent>> {
        return opponentsService.findAll(term)
    }
}
