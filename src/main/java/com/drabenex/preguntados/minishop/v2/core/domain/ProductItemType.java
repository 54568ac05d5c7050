/*
 * Lists the four kinds of item a mini-shop product can contain.
 */
package com.drabenex.preguntados.minishop.v2.core.domain;

public enum ProductItemType {
    RIGHT_ANSWER,
    COIN,
    LIFE,
    CREDIT
}
