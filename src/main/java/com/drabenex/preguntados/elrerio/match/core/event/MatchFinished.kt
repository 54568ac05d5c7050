/*
 * Match event that carries the results summary once a match has finished.
 */
package com.drabenex.preguntados.elrerio.match.core.event

import com.drabenex.preguntados.elrerio.match.core.domain.model.MatchResultsSummary

data class MatchFinished(val matchResultsSummary: MatchResultsSummary) : MatchDomainEvent()
