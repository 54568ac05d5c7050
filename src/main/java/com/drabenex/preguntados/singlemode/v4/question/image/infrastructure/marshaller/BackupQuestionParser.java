/*
 * Turns a BackupQuestionResponse into a BackupQuestion domain object through the static Companion
 * instance. The category and media-type strings are handed to CategoryParser and MediaTypeParser.
 * A null response yields null. A present response must carry text, category, media type and
 * answers, or parsing stops with a null-pointer exception.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.marshaller;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.BackupQuestion;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Category;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.MediaType;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.representation.BackupQuestionResponse;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BackupQuestionParser {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Fields are checked in a fixed order: text, then category, then media type, then answers.
         * So a response missing both text and answers fails on text. An unknown category or media
         * type string, such as category "music", surfaces as the IllegalArgumentException those
         * parsers throw.
         */
        public final BackupQuestion parse(BackupQuestionResponse response) {
            if (response == null) {
                return null;
            }
            long id = response.getId();
            String text = response.getText();
            if (text == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            int correct = response.getCorrect();
            CategoryParser.Companion companion = CategoryParser.Companion;
            String category = response.getCategory();
            if (category == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Category parsedCategory = companion.parse(category);
            MediaTypeParser.Companion mediaTypeCompanion = MediaTypeParser.Companion;
            String media_type = response.getMedia_type();
            if (media_type == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            MediaType parsedMediaType = mediaTypeCompanion.parse(media_type);
            List<String> answers = response.getAnswers();
            if (answers != null) {
                return new BackupQuestion(id, text, correct, parsedCategory, parsedMediaType, answers);
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
