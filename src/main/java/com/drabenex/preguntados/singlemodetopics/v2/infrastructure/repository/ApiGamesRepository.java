/*
 * Creates a single-mode game for the logged-in user in a given question category. find() builds a
 * CreateGameRepresentation from the configured language and category, sends it through GameClient,
 * and turns the GameResponse into a Game with GameFactory. requestGame picks one of two request
 * paths through a feature toggle. With the toggle on, the call carries a request id header, an
 * eight-second timeout, an IO-error retry helper and the request identifier. With it off, it is a
 * plain POST.
 */
package com.drabenex.preguntados.singlemodetopics.v2.infrastructure.repository;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory;
import com.drabenex.preguntados.idempotence.infrastructure.request.ApiRequest;
import com.drabenex.preguntados.rxjava.extension.SingleExtensionKt;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game;
import com.drabenex.preguntados.singlemodetopics.v1.core.repository.GameRepository;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.factory.GameFactory;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository.ClassicGameLanguage;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.CreateGameRepresentation;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.GameResponse;
import com.drabenex.preguntados.singlemodetopics.v2.infrastructure.client.GameClient;
import com.drabenex.preguntados.toggles.Tags;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;

import io.reactivex.Single;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

public final class ApiGamesRepository implements GameRepository {

	@Deprecated
	public static final Companion Companion = new Companion(null);
	private final GameClient gameClient;
	final GameFactory gameFactory;
	private final CredentialsManager credentialsManager;
	private final ClassicGameLanguage classicGameLanguage;
	private final ApiRequestFactory apiRequestFactory;
	private final FeatureToggleService featureToggleService;

	public ApiGamesRepository(GameClient gamesClient, GameFactory gameFactory, CredentialsManager credentialManager, ClassicGameLanguage languageProvider, ApiRequestFactory requestFactory, FeatureToggleService featureToggleService) {
		Intrinsics.checkParameterIsNotNull(gamesClient, "gamesClient");
		Intrinsics.checkParameterIsNotNull(gameFactory, "gameFactory");
		Intrinsics.checkParameterIsNotNull(credentialManager, "credentialManager");
		Intrinsics.checkParameterIsNotNull(languageProvider, "languageProvider");
		Intrinsics.checkParameterIsNotNull(requestFactory, "requestFactory");
		Intrinsics.checkParameterIsNotNull(featureToggleService, "featureToggleService");
		this.gameClient = gamesClient;
		this.gameFactory = gameFactory;
		this.credentialsManager = credentialManager;
		this.classicGameLanguage = languageProvider;
		this.apiRequestFactory = requestFactory;
		this.featureToggleService = featureToggleService;
	}

	private Single<GameResponse> requestGame(long userId, CreateGameRepresentation representation) {
		Single b;
		// The toggle is read with blockingGet while the Single is being built, so this blocks the
		// calling thread until the toggle service answers, and the chosen path stays fixed for
		// that Single even if it is subscribed again.
		if (this.featureToggleService.findToggle(Tags.IS_SINGLE_MODE_IDEMPOTENCE_ENABLED.getValue()).blockingGet().isEnabled()) {
			ApiRequest request = createApiRequest();
			// If no response arrives within eight seconds, this Single fails with a
			// TimeoutException. The same request object supplies both the header id and the
			// identifier attached below.
			Single timedRequest = this.gameClient.findGame(userId, request.getId(), representation).timeout(8L, TimeUnit.SECONDS);
			Intrinsics.checkExpressionValueIsNotNull(timedRequest, "gamesClient.findGame(use\u2026out(8L, TimeUnit.SECONDS)");
			b = SingleExtensionKt.withApiRequestIdentifier(SingleExtensionKt.retryIfIOException(timedRequest, 2L, 2L), request);
		} else {
			// Without the toggle, the overload with no request-id header is used, and no timeout
			// or retry is added here.
			b = this.gameClient.findGame(userId, representation);
		}
		return b;
	}

	private ApiRequest createApiRequest() {
		return this.apiRequestFactory.createRequest(createRequestId());
	}

	@Override
	public Single<Game> find(String questionsCategory) {
		Intrinsics.checkParameterIsNotNull(questionsCategory, "questionsCategory");
		// The language is read from ClassicGameLanguage on every find call, so a language change
		// applies to the next game created.
		CreateGameRepresentation createGameRepresentation = new CreateGameRepresentation(this.classicGameLanguage.getLanguage(), questionsCategory);
		Single game = this.requestGame(this.credentialsManager.getUserId(), createGameRepresentation)
				.map(it -> gameFactory.createFrom(it));
		Intrinsics.checkExpressionValueIsNotNull(game, "findGame(credentialManag\u2026eFactory.createFrom(it) }");
		return game;
	}

	private String createRequestId() {
		// Built only from the user id, so user 42 gives "single_mode_create_42" and every
		// create-game request from that user starts from the same id string.
		return "single_mode_create_" + this.credentialsManager.getUserId();
	}

	private static final class Companion {

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		private Companion() {}
	}
}
