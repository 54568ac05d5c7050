/*
 * Wraps the event list that FindEventsAction emits downstream. The list must be non-null and is
 * returned as given.
 */
package com.drabenex.preguntados.events.domain.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Events {
    private final List<Event> list;

    public Events(List<Event> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.list = list;
    }

    public final List<Event> getList() {
        return this.list;
    }
}
