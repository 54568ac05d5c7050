package com.drabenex.preguntados.dailyquestion.v2;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.factory.CredentialManagerFactory;

import d.d.b.m;

import java.io.Serializable;

/**
 * Only the language is serialized. The user id is not stored and is read from the credentials
 * manager on each call.
 */
public final class PreguntadosDailyQuestionConfiguration implements SessionConfiguration, Serializable {
    private final String language;

    public PreguntadosDailyQuestionConfiguration(String lastGameLanguage) {
        m.b(lastGameLanguage, "lastGameLanguage");
        this.language = lastGameLanguage;
    }

    private final CredentialsManager credentialsManager() {
        // The manager is fetched again on every call, so the id follows the current login.
        CredentialsManager provide = CredentialManagerFactory.provide();
        m.a(provide, "CredentialManagerFactory.provide()");
        return provide;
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
