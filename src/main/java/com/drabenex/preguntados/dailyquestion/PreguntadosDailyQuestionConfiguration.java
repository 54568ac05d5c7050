/*
 * Session configuration for the daily question feature. The user id is not stored: each call reads
 * it from the credentials manager that CredentialManagerFactory returns. As a result the object
 * has no fields of its own, even though it is Serializable.
 */
package com.drabenex.preguntados.dailyquestion;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.dailyquestion.v1.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.factory.CredentialManagerFactory;

import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

public final class PreguntadosDailyQuestionConfiguration implements SessionConfiguration, Serializable {

    private final CredentialsManager getCredentialsManager() {
        CredentialsManager credentialsManager = CredentialManagerFactory.provide();
        // Throws at once if the factory returns null, rather than failing later at getUserId.
        Intrinsics.checkExpressionValueIsNotNull(credentialsManager, "CredentialManagerFactory.provide()");
        return credentialsManager;
    }

    @Override
    public long getUserId() {
        return getCredentialsManager().getUserId();
    }
}
