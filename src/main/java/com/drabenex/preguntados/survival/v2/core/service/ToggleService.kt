/*
 * Checks asynchronously, as a Single, whether a named hosted feature is enabled.
 */
package com.drabenex.preguntados.survival.v2.core.service

import io.reactivex.rxjava3.core.Single

interface ToggleService {

    fun isEnabled(hostedFeatureName: String): Single<Boolean>

}
