package com.drabenex.preguntados.ladder.infrastructure;

import kotlin.jvm.internal.Intrinsics;

public final class SummaryMapperKt {

    // Reified inline function: callers get an inlined copy, this body is never meant to run.
    public static final <T extends Enum<T>> T enumValueOfOrNull(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.reifiedOperationMarker(5, "T");
        // If this body is ever called directly, throw null raises a NullPointerException and
        // nothing is returned.
        throw null;
    }
}
