/*
 * Exposes one shared Companion, created at class load, whose create() builds the banner A/B
 * service.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.info;

public final class SingleModeBannerAbTestFactory {

    public static final SingleModeBannerAbTestFactory$Companion Companion = new SingleModeBannerAbTestFactory$Companion(null);
}
