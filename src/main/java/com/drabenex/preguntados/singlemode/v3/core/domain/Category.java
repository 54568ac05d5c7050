/*
 * The six question categories that CategoryParser maps strings onto.
 */
package com.drabenex.preguntados.singlemode.v3.core.domain;

public enum Category {
    ARTS, ENTERTAINMENT, SPORTS, SCIENCE, HISTORY, GEOGRAPHY
}
