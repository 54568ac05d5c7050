/*
 * Match event that announces a countdown and carries its finish time in milliseconds.
 */
package com.drabenex.preguntados.elrerio.match.core.event

data class MatchCountdownStarted(val finishDateInMillis: Long) : MatchDomainEvent()
