/*
 * Supplies a daily-question session with its settings. The language is fixed when the object is
 * built, while the user id and pro flag are looked up again on every call. Only the language
 * string is stored, so a serialized copy carries just that value and the rest is fetched after it
 * is restored.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v4;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.factory.CredentialManagerFactory;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class PreguntadosDailyQuestionConfiguration implements SessionConfiguration, Serializable {

	private final String lastGameLanguage;

	public PreguntadosDailyQuestionConfiguration(final String lastGameLanguage){
		Intrinsics.checkParameterIsNotNull(lastGameLanguage, "lastGameLanguage");

		this.lastGameLanguage = lastGameLanguage;

	}

	/**
	 * Fetches the credentials manager afresh for each call and rejects a null result instead of
	 * returning it.
	 */
	private CredentialsManager provideCredentialsManager() {
		CredentialsManager provide = CredentialManagerFactory.provide();
		Intrinsics.checkExpressionValueIsNotNull(provide, "CredentialManagerFactory.provide()");
		return provide;
	}

	@Override public String getLanguage() {
		return lastGameLanguage;
	}

	@Override public long getUserId() {
		return provideCredentialsManager().getUserId();
	}

	/**
	 * Reads the AppVersion entry from InstanceCache on every call; a null entry fails the non-null
	 * check before the cast is reached.
	 */
	@Override public boolean isProVersion() {
		Object object = InstanceCache.get(AppVersion.class);
		Intrinsics.checkExpressionValueIsNotNull(object, "InstanceCache.get(AppVersion::class.java)");
		return ((AppVersion)object).isPro();
	}


}
