/*
 * Lists the twelve categories a question can belong to, in fixed declaration order.
 */
package com.drabenex.preguntados.questionsfactory.dto.enums;

public enum QuestionCategory {
    ENTERTAINMENT,
    ARTS,
    SPORTS,
    HISTORY,
    SCIENCE,
    GEOGRAPHY,
    CAT_06,
    CAT_05,
    CAT_04,
    CAT_03,
    CAT_02,
    CAT_01
}
