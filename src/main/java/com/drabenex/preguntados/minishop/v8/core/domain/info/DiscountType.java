/*
 * Four ways a discount can be expressed, with ordinals in declaration order.
 */
package com.drabenex.preguntados.minishop.v8.core.domain.info;

public enum DiscountType {
    PERCENT_OFF,
    MULTIPLIED_AMOUNT,
    PERCENT_ADDED,
    ZERO_DISCOUNT
}
