/*
 * The seven question categories that CategoryParser maps from strings.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.domain;

public enum Category {
    ARTS, ENTERTAINMENT, SPORTS, SCIENCE, HISTORY, GEOGRAPHY, SPECIAL
}
