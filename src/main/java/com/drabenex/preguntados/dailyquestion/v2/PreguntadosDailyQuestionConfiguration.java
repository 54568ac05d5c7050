/*
 * Provides the daily question session with a language and a user id. The language is fixed when
 * the object is built. The user id is read again from CredentialManagerFactory's credentials
 * manager on each call, so the only serialized field is the language string.
 */
package com.drabenex.preguntados.dailyquestion.v2;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.factory.CredentialManagerFactory;

import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

public final class PreguntadosDailyQuestionConfiguration implements SessionConfiguration, Serializable {
    private final String language;

    public PreguntadosDailyQuestionConfiguration(String lastGameLanguage) {
        Intrinsics.checkParameterIsNotNull(lastGameLanguage, "lastGameLanguage");
        this.language = lastGameLanguage;
    }

    private final CredentialsManager credentialsManager() {
        // A new provide call is made on each getUserId instead of storing the manager in a field.
        CredentialsManager credentialsManager = CredentialManagerFactory.provide();
        Intrinsics.checkExpressionValueIsNotNull(credentialsManager, "CredentialManagerFactory.provide()");
        return credentialsManager;
    }

    @Override
    public long getUserId() {
        return credentialsManager().getUserId();
    }

    @Override
    public String getLanguage() {
        return this.language;
    }
}
