package com.drabenex.preguntados.splash.infrastructure.service

import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.splash.core.service.CredentialsService
import ht.d0_2

class SplashCredentialsService(private val manager: CredentialsManager) : CredentialsService {
    override fun isFirstInstall(): d0_2<Boolean> {
        return d0_2.v {
            checkFirstInstall(this)
        }
    }

    override fun userHasSession(): d0_2<Boolean> {
        return d0_2.v {
            checkUserSignedIn(this)
        }
    }

    companion object {
        /**
         * First install means no local installation id is stored yet.
         */
        private fun checkFirstInstall(service: SplashCredentialsService): Boolean {
            return !service.manager.hasLocalInstallationId()
        }

        private fun checkUserSignedIn(service: SplashCredentialsService): Boolean {
            // Reads the manager's signed-in flag.
            return service.manager.isUserSignedIn
        }
    }
}
