/*
 * Asynchronous queries about install state and sign-in used by the splash flow.
 */
package com.drabenex.preguntados.splash.core.service

import io.reactivex.rxjava3.core.Single

interface CredentialsService {

    fun isFirstInstall(): Single<Boolean>

    fun userHasSession(): Single<Boolean>
}
