package com.drabenex.preguntados.singlemodetopics.v4.core.domain.category;

/**
 * The topics' categories. CategoryParser and PlayerAttemptsTranslator read them by name().
 */
public enum Category {
    ARTS, ENTERTAINMENT, SPORTS, SCIENCE, HISTORY, GEOGRAPHY, SPECIAL
}
