/*
 * Whether a minishop offers one product or several products.
 */
package com.drabenex.preguntados.minishop.v2.core.domain;

public enum MinishopType {
    SINGLE_PRODUCT,
    MULTI_PRODUCT
}
