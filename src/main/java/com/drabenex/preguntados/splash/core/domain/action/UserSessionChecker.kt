/*
 * Reports whether a user session exists by returning the credentials service's Single unchanged.
 */
package com.drabenex.preguntados.splash.core.domain.action

import com.drabenex.preguntados.splash.core.service.CredentialsService
import io.reactivex.rxjava3.core.Single

class UserSessionChecker(private val service: CredentialsService) {

    fun check(): Single<Boolean> {
        return service.userHasSession()
    }
}
