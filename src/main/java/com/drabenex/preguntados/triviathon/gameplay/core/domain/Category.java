/*
 * The six categories a question can report through getQuestionCategory.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.domain;

public enum Category {
    ARTS, ENTERTAINMENT, SPORTS, SCIENCE, HISTORY, GEOGRAPHY
}
