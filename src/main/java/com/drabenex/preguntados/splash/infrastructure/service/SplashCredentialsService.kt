/*
 * Answers the splash credentials queries from the credentials manager. Each Single defers its
 * check with fromCallable, so the manager is read on each subscription rather than when the method
 * is called. An exception thrown by the manager reaches the subscriber as an error.
 */
package com.drabenex.preguntados.splash.infrastructure.service

import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.splash.core.service.CredentialsService
import io.reactivex.rxjava3.core.Single

class SplashCredentialsService(private val manager: CredentialsManager) : CredentialsService {
    override fun isFirstInstall(): Single<Boolean> {
        return Single.fromCallable {
            checkFirstInstall(this)
        }
    }

    override fun userHasSession(): Single<Boolean> {
        return Single.fromCallable {
            checkUserSignedIn(this)
        }
    }

    companion object {
        /**
         * First install means the manager has no local installation id yet.
         */
        private fun checkFirstInstall(service: SplashCredentialsService): Boolean {
            return !service.manager.hasLocalInstallationId()
        }

        private fun checkUserSignedIn(service: SplashCredentialsService): Boolean {
            return service.manager.isUserSignedIn
        }
    }
}
