/*
 * Holds two private constants, each set to "stack_challenge", naming a coins source and a
 * transaction referral.
 */
package com.drabenex.preguntados.stackchallenge.v2.core.action;

public final class CollectRewardKt {

    private static final String STACK_CHALLENGE_COINS_SOURCE = "stack_challenge";

    private static final String STACK_CHALLENGE_TRANSACTION_REFERRAL = "stack_challenge";
}
