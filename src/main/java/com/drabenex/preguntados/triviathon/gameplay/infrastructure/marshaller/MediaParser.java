/*
 * Builds a domain Media from a media response out of its available resolutions, base URL and
 * format. A null response gives null, while a response with any of those three fields null raises
 * a NullPointerException.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.marshaller;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Media;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation.MediaResponse;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MediaParser {
    public static final MediaParser INSTANCE = new MediaParser();

    private MediaParser() {
    }

    public final Media parseToMedia(MediaResponse mediaResponse) {
        if (mediaResponse == null) {
            return null;
        }
        List<String> available_resolutions = mediaResponse.getAvailable_resolutions();
        // Fields are checked in constructor order, resolutions, then base URL, then format, and
        // the first null one stops the parse.
        if (available_resolutions != null) {
            String base_url = mediaResponse.getBase_url();
            if (base_url != null) {
                String format = mediaResponse.getFormat();
                if (format != null) {
                    // Argument order follows the Media constructor; QuestionMediaParser reads the
                    // same three fields back in a different order for its DTO.
                    return new Media(available_resolutions, base_url, format);
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
