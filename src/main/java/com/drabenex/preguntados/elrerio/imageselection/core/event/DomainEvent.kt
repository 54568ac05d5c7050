/*
 * Common sealed root of the events published on the image-selection bus.
 */
package com.drabenex.preguntados.elrerio.imageselection.core.event

sealed class DomainEvent
