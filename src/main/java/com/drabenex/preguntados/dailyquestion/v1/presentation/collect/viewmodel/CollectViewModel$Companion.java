/*
 * A companion holder with no state; the marker constructor forwards to the private one, and
 * CollectViewModel creates its only instance with null.
 */
package com.drabenex.preguntados.dailyquestion.v1.presentation.collect.viewmodel;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CollectViewModel$Companion {
    private CollectViewModel$Companion() {
    }

    public CollectViewModel$Companion(DefaultConstructorMarker marker) {
        this();
    }
}
