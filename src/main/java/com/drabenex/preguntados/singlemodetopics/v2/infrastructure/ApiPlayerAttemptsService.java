/*
 * Loads the current player's attempts from the remote API and turns them into domain objects.
 * get() reads the user id from userIdProvider, asks PlayerAttemptsClient for that user's response,
 * and maps it through PlayerAttemptsTranslator. Each call issues a new request. The constructor
 * rejects null dependencies through Kotlin's parameter checks.
 */
package com.drabenex.preguntados.singlemodetopics.v2.infrastructure;

import com.drabenex.preguntados.singlemodetopics.v2.core.domain.PlayerAttempts;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.PlayerAttemptsService;
import com.drabenex.preguntados.singlemodetopics.v2.infrastructure.client.PlayerAttemptsClient;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class ApiPlayerAttemptsService implements PlayerAttemptsService {

	private final PlayerAttemptsClient client;
	private final kotlin.jvm.functions.Function0<Long> userIdProvider;
	final PlayerAttemptsTranslator translator;

	public ApiPlayerAttemptsService(PlayerAttemptsClient playerAttemptsClient, kotlin.jvm.functions.Function0<Long> userIdProvider, PlayerAttemptsTranslator playerAttemptsTranslator) {
		Intrinsics.checkParameterIsNotNull(playerAttemptsClient, "playerAttemptsClient");
		Intrinsics.checkParameterIsNotNull(userIdProvider, "userIdProvider");
		Intrinsics.checkParameterIsNotNull(playerAttemptsTranslator, "playerAttemptsTranslator");
		this.client = playerAttemptsClient;
		this.userIdProvider = userIdProvider;
		this.translator = playerAttemptsTranslator;
	}

	@Override
	public Single<PlayerAttempts> get() {
		// The user id is read when get() is called, not at subscription, so a Single built before
		// the user changes keeps the old id; a translator failure for an unknown category or
		// currency reaches subscribers as an error.
		Single attempts = client.get(userIdProvider.invoke().longValue()).map(it -> translator.toPlayerAttempts(it));
		Intrinsics.checkExpressionValueIsNotNull(attempts, "playerAttemptsClient.get\u2026or.toPlayerAttempts(it) }");
		return attempts;
	}
}
