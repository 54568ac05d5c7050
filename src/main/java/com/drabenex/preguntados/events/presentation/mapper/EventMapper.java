/*
 * Converts domain placement events into UI models one at a time, preserving order; an empty input
 * gives an empty list.
 */
package com.drabenex.preguntados.events.presentation.mapper;

import com.drabenex.preguntados.events.domain.model.PlacementEvent;
import com.drabenex.preguntados.events.presentation.model.UiPlacementEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EventMapper {
    public final List<UiPlacementEvent> toUiPlacementEvents(List<PlacementEvent> list) {
        // collectionSizeOrDefault returns the list's size here, so the ArrayList is sized to the
        // input up front.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (PlacementEvent placementEvent : list) {
            arrayList.add(UiPlacementEvent.Companion.from$preguntados(placementEvent));
        }
        return arrayList;
    }
}
