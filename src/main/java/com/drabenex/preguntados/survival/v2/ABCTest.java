/*
 * Serializable view of a user's survival test tag, plus the enum of tag names.
 */
package com.drabenex.preguntados.survival.v2;

import java.io.Serializable;

public interface ABCTest extends Serializable {

    String getUserTag();

    boolean isSurvivalOn();

    boolean isSurvivalUnlimited();

    enum Tag {
        SUR_LIMITED_CONTROL, SUR_OFF, SUR_UNLIMITED
    }

}
