package com.drabenex.preguntados.bonusroulette.v3.core.service

/**
 * Feature-flag lookup; callers pass the feature name as a plain string.
 */
interface ToggleService {

    /**
     *
     * Returns true if the feature identified by {featureName} is enabled, false otherwise.
     *
     */
    fun isEnabled(featureName: String): Boolean
}
