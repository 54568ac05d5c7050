/*
 * Submits a user's answers to the games client and turns the reply into a Game. send builds the
 * request body and tags the call with an idempotence request from ApiRequestFactory. It then
 * applies a timeout and retry, maps the GameResponse through GameFactory and, on success, stores
 * the returned questions in QuestionRepository. The user id fixed at construction is passed to the
 * client and is also built into the referral string.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.services;

import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory;
import com.drabenex.preguntados.idempotence.infrastructure.request.ApiRequest;
import com.drabenex.preguntados.rxjava.extension.SingleExtensionKt;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Answer;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Game;
import com.drabenex.preguntados.singlemode.v4.question.image.core.repository.QuestionRepository;
import com.drabenex.preguntados.singlemode.v4.question.image.core.services.SendAnswersService;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.factory.GameFactory;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.repository.GamesClientV4;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.representation.AnswersRepresentation;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.representation.GameResponse;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class ApiSendAnswersService implements SendAnswersService {

    private static final String SINGLE_MODE_REFERRAL = "SINGLE_MODE_ANSWER_";

    @Deprecated
    public static final ApiSendAnswersCompanion Companion = new ApiSendAnswersCompanion();

    private final GamesClientV4 gamesClient;
    private final GameFactory gameFactory;
    private final long userId;
    private final QuestionRepository questionsRepository;
    private final ApiRequestFactory requestFactory;

    public ApiSendAnswersService(GamesClientV4 gamesClient, GameFactory gameFactory, long userId, QuestionRepository questionsRepository, ApiRequestFactory requestFactory) {
        this.gamesClient = gamesClient;
        this.gameFactory = gameFactory;
        this.userId = userId;
        this.questionsRepository = questionsRepository;
        this.requestFactory = requestFactory;
    }

    /**
     * The referral is the fixed prefix followed by the user id, so userId 42 gives
     * "SINGLE_MODE_ANSWER_42".
     */
    private final String buildReferral() {
        return SINGLE_MODE_REFERRAL + this.userId;
    }

    private final ApiRequest createApiRequest() {
        return this.requestFactory.createRequest(buildReferral());
    }

    // Sends the answers with a timeout, retrying on I/O errors and tagging the call with an idempotent request id.
    private final Single<GameResponse> sendAnswers(List<Answer> answers) {
        // The request is created once, before the retry wrapper, so every retry of this call
        // carries the same request id. It is created when send is called rather than on
        // subscription, so resubscribing the returned Single reuses that id.
        ApiRequest request = createApiRequest();
        // The 8-second timeout sits inside the retry wrapper, so it applies to each attempt rather
        // than to the whole retried sequence.
        Single<GameResponse> response = this.gamesClient.sendAnswer(this.userId, request.getId(), new AnswersRepresentation(answers)).timeout(8L, TimeUnit.SECONDS);
        return SingleExtensionKt.withApiRequestIdentifier(SingleExtensionKt.retryIfIOException(response, 2L, 2L), request);
    }

    @Override
    public Single<Game> send(List<Answer> answers) {
        Single<Game> game = sendAnswers(answers).map(new Function<GameResponse, Game>() {
            @Override
            public final Game apply(GameResponse gameResponse) {
                return ApiSendAnswersService.this.gameFactory.createFrom(gameResponse);
            }
        }).doOnSuccess(new Consumer<Game>() {
            @Override
            public final void accept(Game game) {
                // This runs only after the mapping succeeds, so a failed call leaves the
                // repository untouched; the Game is still emitted to the subscriber afterwards.
                ApiSendAnswersService.this.questionsRepository.put(game.getQuestions());
            }
        });
        return game;
    }

    private static final class ApiSendAnswersCompanion {
        private ApiSendAnswersCompanion() {
        }
    }
}
