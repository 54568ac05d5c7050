/*
 * Supplies a daily-question session with the player id and a language. The language is fixed when
 * the object is built. The user id is fetched from the credentials manager on every call, so it
 * reflects the credentials current at that moment. Only the language string is held as state,
 * which is what gets serialized.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v3;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.factory.CredentialManagerFactory;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class PreguntadosDailyQuestionConfiguration implements SessionConfiguration, Serializable {

    private final String lastGameLanguage;

    public PreguntadosDailyQuestionConfiguration(String lastGameLanguage) {
        Intrinsics.checkParameterIsNotNull(lastGameLanguage, "lastGameLanguage");
        this.lastGameLanguage = lastGameLanguage;
    }

    @Override
    public long getUserId() {
        return getCredentialsManager().getUserId();
    }

    /**
     * The provider is asked again on each call; if it returns null, the Intrinsics check throws
     * instead of returning null.
     */
    private CredentialsManager getCredentialsManager() {
        CredentialsManager credentialsManager = CredentialManagerFactory.provide();
        Intrinsics.checkExpressionValueIsNotNull((Object) credentialsManager, "CredentialManagerFactory.provide()");
        return credentialsManager;
    }

    @Override
    public String getLanguage() {
        return lastGameLanguage;
    }

}
