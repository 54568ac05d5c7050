/*
 * Maps a media type name, in any letter case, to MediaType.IMAGE or MediaType.NORMAL and throws
 * IllegalArgumentException for anything else.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.marshaller;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.MediaType;

import kotlin.jvm.internal.Intrinsics;

public final class MediaTypeParser {
    public static final MediaTypeParser INSTANCE = new MediaTypeParser();

    private MediaTypeParser() {
    }

    public final MediaType parse(String mediaType) {
        Intrinsics.checkParameterIsNotNull(mediaType, "mediaType");
        String upperCase = mediaType.toUpperCase();
        Intrinsics.checkExpressionValueIsNotNull(upperCase, "(this as java.lang.String).toUpperCase()");
        // Each hash constant is paired with an equals test on the exact uppercased text, so a
        // different string that shares a hash still falls through to the exception.
        int hashCode = upperCase.hashCode();
        if (hashCode != -1986416409) {
            if (hashCode == 69775675 && upperCase.equals("IMAGE")) {
                return MediaType.IMAGE;
            }
        } else if (upperCase.equals("NORMAL")) {
            return MediaType.NORMAL;
        }
        throw new IllegalArgumentException("invalid mediaType parameter");
    }
}
