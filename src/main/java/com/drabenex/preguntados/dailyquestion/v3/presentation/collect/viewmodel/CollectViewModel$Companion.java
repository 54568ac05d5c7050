/*
 * Empty holder with no members; the public constructor ignores its marker argument, and
 * CollectViewModel builds one passing null.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.collect.viewmodel;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CollectViewModel$Companion {
    private CollectViewModel$Companion() {
    }

    public CollectViewModel$Companion(DefaultConstructorMarker marker) {
        this();
    }
}
