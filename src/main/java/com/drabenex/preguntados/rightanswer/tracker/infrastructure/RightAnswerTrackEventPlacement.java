/*
 * Placements that a right-answer tracking event can be attributed to.
 */
package com.drabenex.preguntados.rightanswer.tracker.infrastructure;

public enum RightAnswerTrackEventPlacement {
    MINISHOP, PROMO, SHOP
}
