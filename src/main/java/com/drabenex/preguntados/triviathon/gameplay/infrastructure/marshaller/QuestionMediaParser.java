/*
 * Converts a domain Media into the QuestionMediaRepresentation DTO, the reverse direction of
 * MediaParser, as a stateless singleton.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.marshaller;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Media;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation.QuestionMediaRepresentation;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionMediaParser {
    public static final QuestionMediaParser INSTANCE = new QuestionMediaParser();

    private QuestionMediaParser() {
    }

    public final QuestionMediaRepresentation parseToDTO(Media media) {
        Intrinsics.checkParameterIsNotNull(media, "media");
        // The DTO takes base URL first and resolutions second, unlike the Media constructor, so
        // argument order must follow each class.
        return new QuestionMediaRepresentation(media.getBase_url(), media.getAvailable_resolutions(), media.getFormat());
    }
}
