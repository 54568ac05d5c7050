/*
 * Static entry point whose create forwards to the shared Companion instance, yielding a new
 * GachaCollectABTestService per call.
 */
package com.drabenex.preguntados.gacha.core.service;

public final class GachaCollectAbTestFactory {

    public static final GachaCollectAbTestFactory$Companion Companion = new GachaCollectAbTestFactory$Companion(null);

    public static final GachaCollectABTestService create() {
        return Companion.create();
    }
}
