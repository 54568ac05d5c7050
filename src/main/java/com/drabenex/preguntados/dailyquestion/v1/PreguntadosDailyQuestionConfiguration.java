/*
 * Supplies the current user's id for a session by asking CredentialManagerFactory for the
 * credentials manager on every call, so this serializable object holds no credentials state of its
 * own.
 */
package com.drabenex.preguntados.dailyquestion.v1;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.dailyquestion.v1.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.factory.CredentialManagerFactory;

import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

public final class PreguntadosDailyQuestionConfiguration implements SessionConfiguration, Serializable {

    @Override
    public long getUserId() {
        return getCredentialsManager().getUserId();
    }

    /**
     * Fetches the manager from the factory each time and fails at once if the factory returns
     * null.
     */
    private CredentialsManager getCredentialsManager() {
        CredentialsManager credentialsManager = CredentialManagerFactory.provide();
        Intrinsics.checkExpressionValueIsNotNull(credentialsManager, "CredentialManagerFactory.provide()");
        return credentialsManager;
    }
}
