package com.drabenex.preguntados.classic.tournament.extensions;

import kotlin.jvm.internal.Intrinsics;

public final class EnumExtensionsKt {
    /**
     * Calling this directly from Java always ends at the throw below.
     */
    public static final <T extends Enum<T>> T enumValueOfOrNull(String name) {
        // T is only known at inline call sites; called directly, this erased body cannot resolve it
        Intrinsics.reifiedOperationMarker(5, "T");
        throw null;
    }
}
