package com.drabenex.preguntados.singlemodetopics.v2.infrastructure;

import com.drabenex.preguntados.singlemodetopics.v2.core.domain.PlayerAttempts;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.PlayerAttemptsService;
import com.drabenex.preguntados.singlemodetopics.v2.infrastructure.client.PlayerAttemptsClient;

import f.b.B;

import h.e.b.l_2;

/**
 * Fetches attempts for the user given by userIdProvider and turns the response into domain objects
 * through the translator.
 */
public final class ApiPlayerAttemptsService implements PlayerAttemptsService {

	private final PlayerAttemptsClient client;
	private final h.e.a.a_2<Long> userIdProvider;
	final PlayerAttemptsTranslator translator;

	public ApiPlayerAttemptsService(PlayerAttemptsClient playerAttemptsClient, h.e.a.a_2<Long> userIdProvider, PlayerAttemptsTranslator playerAttemptsTranslator) {
		l_2.b(playerAttemptsClient, "playerAttemptsClient");
		l_2.b(userIdProvider, "userIdProvider");
		l_2.b(playerAttemptsTranslator, "playerAttemptsTranslator");
		this.client = playerAttemptsClient;
		this.userIdProvider = userIdProvider;
		this.translator = playerAttemptsTranslator;
	}

	@Override
	public B<PlayerAttempts> get() {
		// The user id is read on every call, so a user change is picked up without building a new
		// service.
		B attempts = client.get(userIdProvider.invoke().longValue()).e(it -> translator.toPlayerAttempts(it));
		l_2.a(attempts, "playerAttemptsClient.get\u2026or.toPlayerAttempts(it) }");
		return attempts;
	}
}
