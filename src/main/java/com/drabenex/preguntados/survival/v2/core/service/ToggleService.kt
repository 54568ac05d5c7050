package com.drabenex.preguntados.survival.v2.core.service

import ht.d0_2

interface ToggleService {

    /**
     * The feature is looked up by its string name.
     */
    fun isEnabled(hostedFeatureName: String): d0_2<Boolean>

}
