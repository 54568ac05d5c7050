/*
 * Item kinds, four constants: right answer, coin, life and credit.
 */
package com.drabenex.preguntados.minishop.v2.core.domain;

public enum ItemType {
    RIGHT_ANSWER,
    COIN,
    LIFE,
    CREDIT
}
