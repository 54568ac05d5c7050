/*
 * Serializable pair of switches for the point booster and unlimited survival.
 */
package com.drabenex.preguntados.survival.v2;

import java.io.Serializable;

public interface GameVariants extends Serializable {
    boolean isPointBoosterEnabled();

    boolean isSurvivalUnlimited();

}
