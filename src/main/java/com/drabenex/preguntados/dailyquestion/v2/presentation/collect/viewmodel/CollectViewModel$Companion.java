/*
 * Empty holder with no state or methods; the extra constructor only forwards to the private one.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.collect.viewmodel;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CollectViewModel$Companion {
    private CollectViewModel$Companion() {
    }

    public CollectViewModel$Companion(DefaultConstructorMarker marker) {
        this();
    }
}
