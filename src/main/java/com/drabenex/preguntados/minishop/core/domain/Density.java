/*
 * Screen density buckets, listed from lowest to highest density.
 */
package com.drabenex.preguntados.minishop.core.domain;

public enum Density {
    Ldpi, Mdpi, Hdpi, XHdpi, XXHdpi, XXXHdpi
}
