/*
 * Enumerates four kinds of mini shop item as plain constants.
 */
package com.drabenex.preguntados.minishop.core.domain;

public enum ItemType {
    RIGHT_ANSWER, COIN, LIFE, CREDIT
}
