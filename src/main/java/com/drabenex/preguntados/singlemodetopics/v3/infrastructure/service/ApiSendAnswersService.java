/*
 * Submits a batch of answers for the current user and returns the resulting game state. send wraps
 * the answers and language in a representation. sendWithRetry posts it with an 8-second timeout,
 * an I/O retry wrapper and an idempotence request from ApiRequestFactory. GameFactory turns the
 * response into a Game. On success the game's questions are stored in QuestionRepository, so later
 * reads of that repository see the questions of the latest response.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.service;

import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory;
import com.drabenex.preguntados.idempotence.infrastructure.request.ApiRequest;
import com.drabenex.preguntados.rxjava.extension.SingleExtensionKt;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.answer.Answer;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.answer.SendAnswersService;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.Game;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.question.QuestionRepository;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.client.GameClient;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.factory.GameFactory;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation.AnswersRepresentation;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation.GameResponse;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ApiSendAnswersService implements SendAnswersService {

    private final GameClient gamesClient;
    private final GameFactory gameFactory;
    private final long userId;
    private final QuestionRepository questionsRepository;
    private final ApiRequestFactory requestFactory;

    /**
     * Prefix of the referral given to the request factory; with userId 42 the referral is
     * SINGLE_MODE_ANSWER_42.
     */
    private static final String SINGLE_MODE_REFERRAL = "SINGLE_MODE_ANSWER_";

    public ApiSendAnswersService(GameClient gamesClient, GameFactory gameFactory, long userId, QuestionRepository questionsRepository, ApiRequestFactory requestFactory) {
        Intrinsics.checkParameterIsNotNull(gamesClient, "gamesClient");
        Intrinsics.checkParameterIsNotNull(gameFactory, "gameFactory");
        Intrinsics.checkParameterIsNotNull(questionsRepository, "questionsRepository");
        Intrinsics.checkParameterIsNotNull(requestFactory, "requestFactory");
        this.gamesClient = gamesClient;
        this.gameFactory = gameFactory;
        this.userId = userId;
        this.questionsRepository = questionsRepository;
        this.requestFactory = requestFactory;
    }

    @Override
    public Single<Game> send(List<Answer> answers, String language) {
        Intrinsics.checkParameterIsNotNull(answers, "answers");
        Single<Game> game = sendWithRetry(new AnswersRepresentation(answers, language)).map(new Function<GameResponse, Game>() {
            @Override
            public final Game apply(GameResponse gameResponse) {
                Intrinsics.checkParameterIsNotNull(gameResponse, "it");
                return gameFactory.createFrom(gameResponse);
            }
        }).doOnSuccess(new Consumer<Game>() {
            @Override
            public final void accept(Game game) {
                // Runs only after a response has been mapped to a Game; a failed request or a
                // factory error skips this step, and nothing is stored.
                questionsRepository.put(game.getQuestions());
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(game, "sendAnswer(AnswersRepres…itory.put(it.questions) }");
        return game;
    }

    private Single<GameResponse> sendWithRetry(AnswersRepresentation answersRepresentation) {
        // One request, and so one request id, is made per send call. A retry resubscribes to the
        // same client Single, so every attempt carries this same id.
        ApiRequest request = createApiRequest();
        // The timeout sits inside the retry wrapper, so each attempt gets its own 8 seconds rather
        // than sharing one budget.
        Single<GameResponse> response = gamesClient.sendAnswers(userId, request.getId(), answersRepresentation).timeout(8L, TimeUnit.SECONDS);
        Intrinsics.checkExpressionValueIsNotNull(response, "gamesClient.sendAnswers(…out(8L, TimeUnit.SECONDS)");
        // Retry wraps the timed call, and the request identifier is attached outermost to the
        // whole retried stream.
        return SingleExtensionKt.withApiRequestIdentifier(SingleExtensionKt.retryIfIOException(response, 2L, 2L), request);
    }

    private String buildReferral() {
        return SINGLE_MODE_REFERRAL + userId;
    }

    private ApiRequest createApiRequest() {
        return requestFactory.createRequest(buildReferral());
    }
}
