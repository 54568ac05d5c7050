/*
 * Closed base type for events carried by the room event bus.
 */
package com.drabenex.preguntados.elrerio.room.core.domain.event

sealed class DomainEvent
