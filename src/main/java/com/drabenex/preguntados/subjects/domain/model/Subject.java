/*
 * Describes a subject by id and name plus a state string, which is the only field that can change
 * after construction; setState rejects null just as the constructor does.
 */
package com.drabenex.preguntados.subjects.domain.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Subject {
    private final long id;
    private final String name;
    private String state;

    public Subject(long id, String name, String state) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(state, "state");
        this.id = id;
        this.name = name;
        this.state = state;
    }

    // Default-argument constructor: bit 4 of the mask selects an empty state.
    public Subject(long id, String name, String state, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 4 turns the state into "" whatever was passed, while mask 0 keeps the
        // given state; other bits of the mask are not looked at here.
        this(id, name, (mask & 4) != 0 ? "" : state);
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getState() {
        return this.state;
    }

    public final void setState(String state) {
        Intrinsics.checkNotNullParameter(state, "<set-?>");
        this.state = state;
    }
}
