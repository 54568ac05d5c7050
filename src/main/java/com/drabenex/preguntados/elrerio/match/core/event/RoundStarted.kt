/*
 * Match event that announces a new round with its scoreboard and the round's finish time in
 * milliseconds.
 */
package com.drabenex.preguntados.elrerio.match.core.event

import com.drabenex.preguntados.elrerio.match.core.domain.model.Round
import com.drabenex.preguntados.elrerio.match.core.domain.model.Scoreboard

data class RoundStarted(val round: Round,
                        val scoreboard: Scoreboard,
                        val finishDateInMillis: Long) : MatchDomainEvent()
