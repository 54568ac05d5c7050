/*
 * Maps placement names to the factories that build their event views, and gives each registered
 * name a numeric id so the same factory can also be found by id. set takes the next id from a
 * counter and records three entries: name to factory, name to id, and id to factory. Lookups by
 * name or by id fall back to the default factory when nothing is registered. getUniqueId returns 0
 * for an unknown name.
 */
package com.drabenex.preguntados.events.presentation;

import com.drabenex.preguntados.events.presentation.mapper.factory.DefaultEventViewFactory;
import com.drabenex.preguntados.events.presentation.mapper.factory.EventViewFactory;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EventViewFactoryMapper {

    private final EventViewFactory defaultEventViewFactory;

    private final Map<String, EventViewFactory> factoriesMap;

    private final Map<Integer, EventViewFactory> idsToFactoryMap;

    private final Map<String, Integer> idsMap;

    /**
     * Starts at 1, so no registered name gets 0, the value getUniqueId returns for unknown names.
     */
    private int currentId;

    public EventViewFactoryMapper() {
        // Passes mask 1 so that the marker constructor substitutes a new DefaultEventViewFactory
        // for the null factory.
        this(null, 1, null);
    }

    public EventViewFactoryMapper(EventViewFactory defaultEventViewFactory) {
        Intrinsics.checkParameterIsNotNull(defaultEventViewFactory, "defaultEventViewFactory");
        this.defaultEventViewFactory = defaultEventViewFactory;
        this.factoriesMap = new LinkedHashMap<>();
        this.idsMap = new LinkedHashMap<>();
        this.idsToFactoryMap = new LinkedHashMap<>();
        this.currentId = 1;
    }

    // Falls back to DefaultEventViewFactory when bit 0 of the mask marks the factory as omitted.
    public EventViewFactoryMapper(EventViewFactory factory, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new DefaultEventViewFactory() : factory);
    }

    /**
     * Returns the current counter and then increments it, so the first call gives 1 and the second
     * gives 2.
     */
    private final int nextId() {
        int i = this.currentId;
        this.currentId = i + 1;
        return i;
    }

    public final EventViewFactory get(String placementName) {
        Intrinsics.checkParameterIsNotNull(placementName, "placementName");
        EventViewFactory eventViewFactory = this.factoriesMap.get(placementName);
        if (eventViewFactory == null) {
            eventViewFactory = this.defaultEventViewFactory;
        }
        return eventViewFactory;
    }

    /**
     * The int is boxed for the lookup; an id never handed out by set, such as 0, gets the default
     * factory.
     */
    public final EventViewFactory get(int id) {
        EventViewFactory eventViewFactory = this.idsToFactoryMap.get(id);
        if (eventViewFactory == null) {
            eventViewFactory = this.defaultEventViewFactory;
        }
        return eventViewFactory;
    }

    public final void set(String placementName, EventViewFactory factory) {
        Intrinsics.checkParameterIsNotNull(placementName, "placementName");
        Intrinsics.checkParameterIsNotNull(factory, "factory");
        // Registering the same name twice takes a fresh id. The name then maps to the new id and
        // factory, while the old id stays in idsToFactoryMap and still points at the earlier
        // factory.
        int nextId = this.nextId();
        Map<String, EventViewFactory> map2 = this.factoriesMap;
        Pair<String, EventViewFactory> pair2 = TuplesKt.to(placementName, factory);
        map2.put(pair2.getFirst(), pair2.getSecond());
        Map<String, Integer> map3 = this.idsMap;
        Pair<String, Integer> pair3 = TuplesKt.to(placementName, Integer.valueOf(nextId));
        map3.put(pair3.getFirst(), pair3.getSecond());
        Map<Integer, EventViewFactory> map4 = this.idsToFactoryMap;
        Pair<Integer, EventViewFactory> pair4 = TuplesKt.to(Integer.valueOf(nextId), factory);
        map4.put(pair4.getFirst(), pair4.getSecond());
    }

    public final int getUniqueId(String placementName) {
        Intrinsics.checkParameterIsNotNull(placementName, "placementName");
        Integer id = this.idsMap.get(placementName);
        if (id != null) {
            return id;
        }
        return 0;
    }
}
