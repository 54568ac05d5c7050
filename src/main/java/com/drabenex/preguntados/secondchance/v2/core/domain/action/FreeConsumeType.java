/*
 * How a free second chance is paid for: COIN charges the configured price, VIDEO charges nothing.
 */
package com.drabenex.preguntados.secondchance.v2.core.domain.action;

public enum FreeConsumeType {
    COIN,
    VIDEO;

}
