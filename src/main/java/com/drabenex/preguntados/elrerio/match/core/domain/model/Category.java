/*
 * The six question categories of a match.
 */
package com.drabenex.preguntados.elrerio.match.core.domain.model;

public enum Category {
    ART,
    ENTERTAINMENT,
    SCIENCE,
    SPORT,
    HISTORY,
    GEOGRAPHY
}
