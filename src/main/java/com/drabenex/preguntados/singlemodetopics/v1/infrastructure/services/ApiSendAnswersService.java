/*
 * Sends a list of answers to the games API, turns the response into a Game through GameFactory,
 * and on success stores that game's questions in the question repository. A feature toggle is read
 * when send is called and picks one of two requests. The first is an idempotent one that carries
 * an id from ApiRequestFactory, times out after 8 seconds and is wrapped with IOException retries.
 * The second is a plain request. The user id fixed at construction goes into every request and
 * into the idempotence key.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.services;

import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory;
import com.drabenex.preguntados.idempotence.infrastructure.request.ApiRequest;
import com.drabenex.preguntados.rxjava.extension.SingleExtensionKt;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Answer;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game;
import com.drabenex.preguntados.singlemodetopics.v1.core.repository.QuestionRepository;
import com.drabenex.preguntados.singlemodetopics.v1.core.services.SendAnswersService;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.factory.GameFactory;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository.GamesClientV3;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.AnswersRepresentation;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.GameResponse;
import com.drabenex.preguntados.toggles.Tags;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 *  Service in charge of sending answers
 *  to the Game's API.
 */

public final class ApiSendAnswersService implements SendAnswersService {

    private final GameFactory gameFactory;
    private final GamesClientV3 gamesClient;
    private final QuestionRepository questionRepository;
    private final ApiRequestFactory requestFactory;
    private final long userId;
    private final FeatureToggleService featureToggleService;

    public ApiSendAnswersService(GamesClientV3 gamesClient, GameFactory gameFactory,
                                 long userId, QuestionRepository questionsRepository,
                                 ApiRequestFactory requestFactory, FeatureToggleService featureToggleService) {
        this.gamesClient = gamesClient;
        this.gameFactory = gameFactory;
        this.userId = userId;
        this.questionRepository = questionsRepository;
        this.requestFactory = requestFactory;
        this.featureToggleService = featureToggleService;
    }

    @Override
    public Single<Game> send(List<Answer> answers) {
        // Caching runs only after the response has been converted to a Game, so an error from the
        // request or from the factory skips it.
        return sendAnswersRequest(answers)
                .map(gameFactory::createFrom)
                .doOnSuccess(this::cacheAnswers);
    }

    private Single<GameResponse> sendAnswersRequest(List<Answer> answers) {
        // blockingGet holds the calling thread until the toggle service emits. Because the toggle
        // is read here and not on subscription, the branch is chosen once for the returned Single.
        if (featureToggleService.findToggle(Tags.IS_SINGLE_MODE_IDEMPOTENCE_ENABLED.getValue()).blockingGet().isEnabled()) {
            // Idempotent request: tagged with a request id, with a timeout and retries on I/O errors
            ApiRequest apiRequest = createApiRequest();
            // The timeout sits on the single request, inside the retry and identifier wrappers
            // applied below.
            Single<GameResponse> gameResponse = gamesClient
                    .sendAnswer(userId, apiRequest.getId(), new AnswersRepresentation(answers)).timeout(8, TimeUnit.SECONDS);
            return SingleExtensionKt.withApiRequestIdentifier(SingleExtensionKt.retryIfIOException(gameResponse, 2, 2), apiRequest);
        } else {
            // The plain request has no request id, timeout or retry, so a slow or failed call
            // reaches the caller as is.
            return gamesClient.sendAnswer(userId, new AnswersRepresentation(answers));
        }
    }

    private ApiRequest createApiRequest() {
        return requestFactory.createRequest(buildIdempotenceKey());
    }

    private String buildIdempotenceKey() {
        // The key depends only on the user, so every answer send by user 42 uses
        // "SINGLE_MODE_ANSWER_42".
        return "SINGLE_MODE_ANSWER_" + userId;
    }

    private void cacheAnswers(Game game) {
        // Stores the questions of the returned game, not the answers that were sent.
        questionRepository.put(game.getQuestions());
    }
}
