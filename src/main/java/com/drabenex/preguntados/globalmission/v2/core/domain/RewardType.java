/*
 * Kinds of mission reward; COINS is the only value defined.
 */
package com.drabenex.preguntados.globalmission.v2.core.domain;

public enum RewardType {
    COINS;

    RewardType() {}
}
