/*
 * Four kinds of item a mini shop product item can hold.
 */
package com.drabenex.preguntados.minishop.core.domain;

public enum ProductItemType {

    RIGHT_ANSWER, COIN, LIFE, CREDIT;

    private ProductItemType() {
    }

}
