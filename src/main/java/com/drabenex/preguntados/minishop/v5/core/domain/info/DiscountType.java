/*
 * Four constant kinds of discount, with no values or behavior attached.
 */
package com.drabenex.preguntados.minishop.v5.core.domain.info;

public enum DiscountType {

    PERCENT_OFF,
    MULTIPLIED_AMOUNT,
    PERCENT_ADDED,
    ZERO_DISCOUNT;

}
