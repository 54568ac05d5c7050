/*
 * Names the two kinds of reward, COIN and RIGHT_ANSWER.
 */
package com.drabenex.piggybank.v1.core.domain;

public enum RewardType {
    COIN, RIGHT_ANSWER
}
