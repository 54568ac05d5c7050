/*
 * Exposes the user id, username and Facebook id; each getter calls the supplier again, so no value
 * is cached.
 */
package com.drabenex.preguntados.ui.dashboard

import com.drabenex.gamescommon.login.datasource.CredentialsManager

class LocalUserCredentials(private val credentialsManager: () -> CredentialsManager) {

    val facebookId get() = credentialsManager().facebookId
    val userId get() = credentialsManager().userId
    val username get() = credentialsManager().username
}
