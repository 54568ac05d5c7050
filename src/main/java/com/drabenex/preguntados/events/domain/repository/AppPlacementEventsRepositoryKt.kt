/*
 * Extension conversions from placement module types to the domain model, shared by both event
 * mappers: a Placements becomes a list of PlacementEvent, one per event, in the same order.
 */
@file:JvmName("AppPlacementEventsRepositoryKt")

package com.drabenex.preguntados.events.domain.repository

import com.drabenex.placements.PlacementsModule
import com.drabenex.preguntados.events.domain.model.Feature
import com.drabenex.preguntados.events.domain.model.PlacementEvent
import com.drabenex.preguntados.events.domain.model.PlacementEventStatus

internal fun PlacementsModule.Placements.toPlacementEvents(): List<PlacementEvent> = this.events.map { it.toPlacementEvent() }

@Suppress("UNCHECKED_CAST") // the values stay as the server sent them; Feature reads them with safe casts
internal fun PlacementsModule.Feature.toFeature(): Feature = Feature(this.name, this.data as Map<String, Any>?)

/**
 * Fields pass through in order, a null feature stays null, and the status enum is rebuilt from the
 * raw string value of the module status.
 */
internal fun PlacementsModule.Event.toPlacementEvent(): PlacementEvent {
    return PlacementEvent(this.id, this.name, this.title, this.imageURL, this.actionURI,
            this.tracksClick, this.tracksExit, this.feature?.toFeature(),
            PlacementEventStatus.fromString(this.status.value))
}
