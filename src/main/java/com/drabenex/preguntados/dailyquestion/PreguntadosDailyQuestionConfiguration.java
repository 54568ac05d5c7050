package com.drabenex.preguntados.dailyquestion;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.dailyquestion.v1.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.factory.CredentialManagerFactory;

import d.d.b.m;

import java.io.Serializable;

/**
 * Holds no state, and the user id is read from the credentials manager on every call.
 */
public final class PreguntadosDailyQuestionConfiguration implements SessionConfiguration, Serializable {

    private final CredentialsManager getCredentialsManager() {
        CredentialsManager provide = CredentialManagerFactory.provide();
        m.a(provide, "CredentialManagerFactory.provide()");
        return provide;
    }

    @Override
    public long getUserId() {
        return getCredentialsManager().getUserId();
    }
}
