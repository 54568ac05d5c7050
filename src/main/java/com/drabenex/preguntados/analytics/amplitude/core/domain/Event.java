/*
 * Immutable analytics event identified only by a name; the constructor throws on a null name.
 */
package com.drabenex.preguntados.analytics.amplitude.core.domain;

import kotlin.jvm.internal.Intrinsics;

public final class Event {

    private final String name;

    public Event(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }
}
