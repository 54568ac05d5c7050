/*
 * The three final outcomes of a match.
 */
package com.drabenex.preguntados.elrerio.match.core.domain.model;

public enum MatchResult {
    WON,
    TIED,
    LOST
}
