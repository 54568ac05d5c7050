/*
 * The six categories a question can have, as returned by getQuestionCategory.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.core.domain;

public enum Category {
    ARTS,
    ENTERTAINMENT,
    SPORTS,
    SCIENCE,
    HISTORY,
    GEOGRAPHY
}
