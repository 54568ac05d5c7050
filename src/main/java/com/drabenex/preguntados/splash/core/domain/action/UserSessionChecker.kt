package com.drabenex.preguntados.splash.core.domain.action

import com.drabenex.preguntados.splash.core.service.CredentialsService
import ht.d0_2

class UserSessionChecker(private val service: CredentialsService) {

    /**
     * Delegates straight to the credentials service.
     */
    fun check(): d0_2<Boolean> {
        return service.userHasSession()
    }
}
