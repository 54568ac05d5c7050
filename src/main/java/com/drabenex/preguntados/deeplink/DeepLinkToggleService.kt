/*
 * Declares an asynchronous yes-or-no check on a feature key.
 */
package com.drabenex.preguntados.deeplink

import io.reactivex.Single

interface DeepLinkToggleService {

    fun isEnabled(featureKey: String): Single<Boolean>

}
