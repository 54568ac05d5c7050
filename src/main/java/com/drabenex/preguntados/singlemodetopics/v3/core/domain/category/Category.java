/*
 * The seven question categories that CategoryParser maps names onto.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.domain.category;

public enum Category {
    ARTS, ENTERTAINMENT, SPORTS, SCIENCE, HISTORY, GEOGRAPHY, SPECIAL
}
