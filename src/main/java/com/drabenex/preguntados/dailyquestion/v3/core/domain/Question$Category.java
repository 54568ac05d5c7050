/*
 * Fixed set of six categories a Question can belong to.
 */
package com.drabenex.preguntados.dailyquestion.v3.core.domain;

public enum Question$Category {
    ART,
    ENTERTAINMENT,
    SCIENCE,
    SPORT,
    HISTORY,
    GEOGRAPHY
}
