/*
 * Converts a summary representation into the domain Summary, carrying over only its high score; a
 * null representation is rejected by the parameter check before any field is read.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.mapper;

import com.drabenex.preguntados.triviathon.gameplay.core.action.Summary;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation.SummaryRepresentation;

import kotlin.jvm.internal.Intrinsics;

public final class SummaryMapper {
    public final Summary map(SummaryRepresentation representation) {
        Intrinsics.checkParameterIsNotNull(representation, "representation");
        return new Summary(representation.getHighScore());
    }
}
