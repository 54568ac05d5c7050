/*
 * Lists the four kinds of item a ProductItem can carry.
 */
package com.drabenex.preguntados.minishop.v1.core.domain;

public enum ProductItemType {
    RIGHT_ANSWER,
    COIN,
    LIFE,
    CREDIT
}
