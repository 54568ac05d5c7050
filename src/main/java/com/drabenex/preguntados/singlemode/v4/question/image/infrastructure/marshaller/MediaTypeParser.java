/*
 * Maps a media-type string, ignoring case, onto MediaType.NORMAL or MediaType.IMAGE and rejects
 * every other value with an IllegalArgumentException.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.marshaller;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.MediaType;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MediaTypeParser {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final MediaType parse(String mediaType) {
            Intrinsics.checkParameterIsNotNull(mediaType, "mediaType");
            String upperCase = mediaType.toUpperCase(Locale.ROOT);
            Intrinsics.checkExpressionValueIsNotNull(upperCase, "(this as java.lang.String).toUpperCase()");
            // The hash comparison only narrows the candidates. Each branch still confirms with
            // equals against its literal, so a different string that shares a hash is rejected.
            // For example, "image" becomes "IMAGE" and returns MediaType.IMAGE, while "video"
            // throws.
            int hashCode = upperCase.hashCode();
            if (hashCode != -1986416409) {
                if (hashCode != 69775675 || !upperCase.equals("IMAGE")) {
                    throw new IllegalArgumentException("invalid mediaType parameter");
                }
                return MediaType.IMAGE;
            } else if (upperCase.equals("NORMAL")) {
                return MediaType.NORMAL;
            } else {
                throw new IllegalArgumentException("invalid mediaType parameter");
            }
        }
    }
}
