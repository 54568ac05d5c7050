package com.drabenex.preguntados.minishop.v8.core.domain;

/**
 * Each value has its own presenter or view model in the DI setup.
 */
public enum MinishopType {
    /**
     * Defines a mini shop with a single product detail
     */
    SINGLE_PRODUCT,

    /**
     * Defines a mini shop with multiple products
     */
    MULTI_PRODUCT,

    /**
     * Defines a mini shop with two products
     */
    DOUBLE_PRODUCT
}
