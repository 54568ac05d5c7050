/*
 * Gives access to the CredentialsManager from its getInstance accessor, plus a shortcut to the
 * user id that manager reports.
 */
package com.drabenex.preguntados.factory;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;

public class CredentialManagerFactory {

    public static CredentialsManager provide() {
        return CredentialsManager.getInstance();
    }

    public static long provideUserId() {
        return provide().getUserId();
    }
}
