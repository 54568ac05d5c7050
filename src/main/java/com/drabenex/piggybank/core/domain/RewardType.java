/*
 * Enumerates two reward kinds: coins and right answers.
 */
package com.drabenex.piggybank.core.domain;

public enum RewardType {
    COIN,
    RIGHT_ANSWER
}
