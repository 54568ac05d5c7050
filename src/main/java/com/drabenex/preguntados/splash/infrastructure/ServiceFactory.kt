/*
 * Builds the splash credentials service over the manager from CredentialsManager.getInstance();
 * each call makes a new service object.
 */
package com.drabenex.preguntados.splash.infrastructure

import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.splash.infrastructure.service.SplashCredentialsService

object ServiceFactory {

    fun provideCredentialsService(): SplashCredentialsService {
        return SplashCredentialsService(CredentialsManager.getInstance())
    }
}
