package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v1;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.survival.v1.infrastructure.SessionConfiguration;

import kotlin.jvm.internal.Intrinsics;

/**
 * Supplies the survival session with the logged-in user's cookie, id, Facebook id and name. Each
 * value is read from the credentials manager when it is asked for.
 */
public final class SurvivalSessionConfiguration implements SessionConfiguration
{
    private final CredentialsManager credentialsManager()
    {
        // Every getter calls provide() again, so each value reflects the manager returned at that
        // moment. A null manager throws.
        CredentialsManager credentialsManager = CredentialManagerFactory.provide();
        Intrinsics.checkExpressionValueIsNotNull(credentialsManager, "CredentialManagerFactory.provide()");
        return credentialsManager;
    }

    @Override
    public String getCookie()
    {
        String cookie = credentialsManager().getCookie();
        // Cookie and name must be non-null or the check throws. getFacebookId has no such check
        // and can return null.
        Intrinsics.checkExpressionValueIsNotNull(cookie, "credentialsManager.cookie");
        return cookie;
    }

    @Override
    public long getPlayerId()
    {
        return credentialsManager().getUserId();
    }

    @Override
    public String getFacebookId() {
        return credentialsManager().getFacebookId();
    }

    @Override
    public String getName()
    {
        String username = credentialsManager().getUsername();
        Intrinsics.checkExpressionValueIsNotNull(username, "credentialsManager.username");
        return username;
    }
}
