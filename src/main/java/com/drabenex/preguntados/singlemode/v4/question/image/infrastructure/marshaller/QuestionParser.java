/*
 * Wraps a domain Media in the QuestionDTO shape of the data-source layer, via a QuestionMediaDTO.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.marshaller;

import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.questionsfactory.dto.QuestionMediaDTO;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Media;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class QuestionParser {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final QuestionDTO parseToQuestionDTO(Media media) {
            Intrinsics.checkParameterIsNotNull(media, "media");
            // QuestionMediaDTO takes the base URL first and the resolutions second, the reverse of
            // the Media constructor, so arguments must not be reordered when either type changes.
            return new QuestionDTO(new QuestionMediaDTO(media.getBase_url(), media.getAvailable_resolutions(), media.getFormat()));
        }
    }
}
