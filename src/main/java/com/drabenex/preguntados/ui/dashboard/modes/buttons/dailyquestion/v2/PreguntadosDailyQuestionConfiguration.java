/*
 * Supplies the session settings that the daily question module reads through SessionConfiguration:
 * a language fixed at construction and a user id read on each call. Only the language string is
 * stored, so the object serializes as-is. The credentials manager is fetched from
 * CredentialManagerFactory every time getUserId runs, so the id reflects whoever the manager
 * reports at that moment.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v2;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.factory.CredentialManagerFactory;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class PreguntadosDailyQuestionConfiguration
        implements SessionConfiguration, Serializable {

    private final String language;

    public PreguntadosDailyQuestionConfiguration(String lastGameLanguage) {
        Intrinsics.checkParameterIsNotNull(lastGameLanguage, "lastGameLanguage");

        this.language = lastGameLanguage;
    }

    /**
     * Checked on every call, so a factory that yields null throws here rather than later in
     * getUserId.
     */
    private CredentialsManager getCredentialsManager() {
        CredentialsManager provide = CredentialManagerFactory.provide();
        Intrinsics.checkExpressionValueIsNotNull(provide, "CredentialManagerFactory.provide()");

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
