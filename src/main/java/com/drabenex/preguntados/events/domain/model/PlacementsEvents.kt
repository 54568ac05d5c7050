/*
 * Wraps the list of placement events that the repository actions pass along.
 */
package com.drabenex.preguntados.events.domain.model

class PlacementsEvents(val events: List<PlacementEvent>)
