package com.drabenex.preguntados.splash.core.service

import ht.d0_2

interface CredentialsService {

    /**
     * True when the app is on a fresh install.
     */
    fun isFirstInstall(): d0_2<Boolean>

    fun userHasSession(): d0_2<Boolean>
}
