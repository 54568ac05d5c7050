/*
 * Holds the COLLECT_GACHA_VR_ENABLED key as a string constant, plus a singleton instance.
 */
package com.drabenex.preguntados.abtest;

public final class ABTags {
    public static final ABTags INSTANCE = new ABTags();
    public static final String COLLECT_GACHA_VR_ENABLED = "COLLECT_GACHA_VR_ENABLED";

    private ABTags() {
    }
}
