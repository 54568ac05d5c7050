/*
 * Sealed root type for match events, so its subtypes stay within this package and module.
 */
package com.drabenex.preguntados.elrerio.match.core.event

sealed class MatchDomainEvent
