/*
 * Declares the minishop's two feature switches, dynamic assets and v5.
 */
package com.drabenex.preguntados.minishop.module;

public interface ToggleService {
    boolean isDynamicFeatureAssetEnabled();

    boolean isMinishopV5Enabled();
}
