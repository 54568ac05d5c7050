/*
 * Tracking placement for the premium bonus roulette; only CLASSIC exists.
 */
package com.drabenex.preguntados.bonusroulette.premium.core.track;

public enum Placement {
    CLASSIC;
}
