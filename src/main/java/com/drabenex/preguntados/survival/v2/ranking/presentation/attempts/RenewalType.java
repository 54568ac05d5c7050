package com.drabenex.preguntados.survival.v2.ranking.presentation.attempts;

/**
 * Two ways of renewing attempts: a video reward, or currency.
 */
public enum RenewalType {
    VIDEO_REWARD,
    CURRENCY
}
