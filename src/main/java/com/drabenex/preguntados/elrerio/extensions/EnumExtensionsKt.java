package com.drabenex.preguntados.elrerio.extensions;

public final class EnumExtensionsKt {

    // Relies on a reified type parameter, so it only works when inlined from Kotlin.
    public static final <T extends Enum<T>> T enumValueOfOrNull(String name) {
        // Calling this directly from Java always throws a NullPointerException.
        throw null;
    }
}
