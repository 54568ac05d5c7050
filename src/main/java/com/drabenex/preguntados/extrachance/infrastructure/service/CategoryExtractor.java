/*
 * Converts a category name from the service into the QuestionCategory enum, rejecting any name it
 * does not know.
 */
package com.drabenex.preguntados.extrachance.infrastructure.service;

import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;

public final class CategoryExtractor {
    public static final CategoryExtractor INSTANCE = new CategoryExtractor();

    private CategoryExtractor() {
    }

    /**
     * Matching is exact and case-sensitive over six names: "SCIENCE" maps to SCIENCE, but
     * "Science" or an unknown name throws NonValidExtraChanceException, and a null category throws
     * NullPointerException from the string switch.
     */
    public final QuestionCategory extract(String category) throws NonValidExtraChanceException {
        QuestionCategory questionCategory;
        switch (category) {
            case "GEOGRAPHY":
                questionCategory = QuestionCategory.GEOGRAPHY;
                break;
            case "HISTORY":
                questionCategory = QuestionCategory.HISTORY;
                break;
            case "ENTERTAINMENT":
                questionCategory = QuestionCategory.ENTERTAINMENT;
                break;
            case "SCIENCE":
                questionCategory = QuestionCategory.SCIENCE;
                break;
            case "SPORTS":
                questionCategory = QuestionCategory.SPORTS;
                break;
            case "ARTS":
                questionCategory = QuestionCategory.ARTS;
                break;
            // When called from toQuestion, reaching here makes the whole response invalid.
            default:
                throw new NonValidExtraChanceException();
        }
        return questionCategory;
    }
}
