/*
 * Turns a backup question response into a domain BackupQuestion, handing the category and media
 * type strings to the shared CategoryParser and MediaTypeParser singletons. A null response yields
 * null, while a present response must carry every reference field or the parse fails.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.marshaller;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.BackupQuestion;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Category;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.MediaType;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation.BackupQuestionResponse;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BackupQuestionParser {
    public static final BackupQuestionParser INSTANCE = new BackupQuestionParser();

    private BackupQuestionParser() {
    }

    public final BackupQuestion parse(BackupQuestionResponse backupQuestionResponse) {
        // A missing response is not an error here: the caller gets null back and must handle it.
        if (backupQuestionResponse == null) {
            return null;
        }
        // id and correct are primitives, so unlike the reference fields below they need no null
        // check.
        long id = backupQuestionResponse.getId();
        String text = backupQuestionResponse.getText();
        // Text, category, media type and answers are checked in that order, and the first null one
        // raises a NullPointerException through Intrinsics.throwNpe, so a partial question is
        // never built.
        if (text != null) {
            int correct = backupQuestionResponse.getCorrect();
            CategoryParser categoryParser = CategoryParser.INSTANCE;
            String category = backupQuestionResponse.getCategory();
            if (category != null) {
                // An unknown category string throws IllegalArgumentException from CategoryParser
                // before the media type is even read.
                Category parsedCategory = categoryParser.parse(category);
                MediaTypeParser mediaTypeParser = MediaTypeParser.INSTANCE;
                String media_type = backupQuestionResponse.getMedia_type();
                if (media_type != null) {
                    MediaType mediaType = mediaTypeParser.parse(media_type);
                    List<String> answers = backupQuestionResponse.getAnswers();
                    if (answers != null) {
                        return new BackupQuestion(id, text, correct, parsedCategory, mediaType, answers);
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
        Intrinsics.throwNpe();
        throw null;
    }
}
