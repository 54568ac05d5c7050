/*
 * A zero-argument Kotlin function that hands back the credentials manager from
 * CredentialManagerFactory, serving as the lazy initializer for P2UserDetails.
 */
package com.drabenex.preguntados.ads;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.factory.CredentialManagerFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CredentialsManagerInitializer extends Lambda<CredentialsManager> implements Function0<CredentialsManager> {
	public static final CredentialsManagerInitializer INSTANCE = new CredentialsManagerInitializer();

	@Override
	public final CredentialsManager invoke() {
		// The manager is whatever the factory supplies; nothing is built here.
		return CredentialManagerFactory.provide();
	}

	CredentialsManagerInitializer() {
		super(0);
	}
}
