/*
 * Fixed set of six categories a daily question can belong to.
 */
package com.drabenex.preguntados.dailyquestion.v2.core.domain;

public enum Question$Category {

    ART,
    ENTERTAINMENT,
    SCIENCE,
    SPORT,
    HISTORY,
    GEOGRAPHY
}
