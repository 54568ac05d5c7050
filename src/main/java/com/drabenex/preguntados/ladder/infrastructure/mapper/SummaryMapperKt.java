package com.drabenex.preguntados.ladder.infrastructure.mapper;

public final class SummaryMapperKt {
    // Reified inline function: its compiled body is only a stub, callers inline the lookup.
    public static <T extends Enum<T>> T enumValueOfOrNull(String name) {
        throw null;
    }
}
