/*
 * Two ways to renew attempts: watching a video reward, or spending currency.
 */
package com.drabenex.preguntados.attempts.core.domain;

public enum RenewalType {
    VIDEO_REWARD, CURRENCY
}
