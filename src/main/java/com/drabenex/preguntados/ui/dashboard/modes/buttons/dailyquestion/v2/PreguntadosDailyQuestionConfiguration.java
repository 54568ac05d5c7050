package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v2;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.factory.CredentialManagerFactory;

import d.d.b.m;

import java.io.Serializable;

/**
 * Only the language is stored, so only it is serialized. The user id is read from the credentials
 * manager on every getUserId call.
 */
public final class PreguntadosDailyQuestionConfiguration
        implements SessionConfiguration, Serializable {

    private final String language;

    public PreguntadosDailyQuestionConfiguration(String lastGameLanguage) {
        m.b(lastGameLanguage, "lastGameLanguage");

        this.language = lastGameLanguage;
    }

    private CredentialsManager getCredentialsManager() {
        CredentialsManager provide = CredentialManagerFactory.provide();
        m.a(provide, "CredentialManagerFactory.provide()");

        return provide;
    }

    @Override
    public long getUserId() {
        return getCredentialsManager().getUserId();
    }

    @Override
    public String getLanguage() {
        return language;
    }
}
