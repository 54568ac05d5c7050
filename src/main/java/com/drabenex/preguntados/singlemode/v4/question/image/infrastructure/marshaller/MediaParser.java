/*
 * Converts a MediaResponse into a Media domain object and passes a null response through as null.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.marshaller;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Media;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.representation.MediaResponse;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MediaParser {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Once a response is present, all three fields are required: a null resolutions list, base
         * URL or format throws a null-pointer exception instead of building a partial Media.
         * Values are passed on unchanged, so an empty resolutions list is accepted.
         */
        public final Media parseToMedia(MediaResponse mediaResponse) {
            if (mediaResponse != null) {
                List<String> available_resolutions = mediaResponse.getAvailable_resolutions();
                if (available_resolutions == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String base_url = mediaResponse.getBase_url();
                if (base_url == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String format = mediaResponse.getFormat();
                if (format != null) {
                    // The constructor order is resolutions, base URL, format, which differs from
                    // the QuestionMediaDTO order used in QuestionParser.
                    return new Media(available_resolutions, base_url, format);
                }
                Intrinsics.throwNpe();
                throw null;
            }
            return null;
        }
    }
}
