/*
 * Adapts a CredentialsManager to the UserCredentialsProvider interface: economy code reads the
 * user id through that interface, and this class forwards each call to the wrapped manager.
 */
package com.drabenex.preguntados.credentials;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.economy.UserCredentialsProvider;

import kotlin.jvm.internal.Intrinsics;

public final class UserCredentialsWrapper implements UserCredentialsProvider {

    private final CredentialsManager credentialsManager;

    public UserCredentialsWrapper(CredentialsManager credentialsManager) {
        Intrinsics.checkParameterIsNotNull(credentialsManager, "credentialsManager");
        this.credentialsManager = credentialsManager;
    }

    @Override
    public long getUserId() {
        return credentialsManager.getUserId();
    }

}
