/*
 * Sends a player's answers to the games API and turns the reply into a Game. send builds an
 * AnswersRepresentation and posts it with an ApiRequest created from a user-specific referral. It
 * bounds the wait to eight seconds and wraps the call in the project's IO-retry and
 * request-identifier helpers. It then maps the response through GameFactory and stores the game's
 * questions in QuestionRepository. The user id is read twice per call: once for the referral and
 * once as a long argument.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.service;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Answer;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;
import com.drabenex.preguntados.triviathon.gameplay.core.repository.QuestionRepository;
import com.drabenex.preguntados.triviathon.gameplay.core.service.SendAnswersService;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.factory.GameFactory;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.repository.GamesClient;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation.AnswersRepresentation;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation.GameResponse;
import com.drabenex.preguntados.triviathon.session.UserIdProvider;
import com.drabenex.preguntados.triviathon.utils.idempotence.infrastructure.ApiRequestFactory;
import com.drabenex.preguntados.triviathon.utils.idempotence.infrastructure.request.ApiRequest;
import com.drabenex.preguntados.triviathon.utils.rx.RxUtilsKt;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class ApiSendAnswersService implements SendAnswersService {

    /**
     * Prefix of the referral string; for user id "42" the referral becomes
     * "SINGLE_MODE_ANSWER_42".
     */
    private static final String SINGLE_MODE_REFERRAL = "SINGLE_MODE_ANSWER_";
    @Deprecated
    public static final SendAnswersCompanion Companion = new SendAnswersCompanion();
    private final GamesClient gamesClient;
    private final GameFactory gameFactory;
    private final UserIdProvider userIdProvider;
    private final QuestionRepository questionsRepository;
    private final ApiRequestFactory requestFactory;

    public ApiSendAnswersService(GamesClient gamesClient,
                                 GameFactory gameFactory,
                                 UserIdProvider userIdProvider,
                                 QuestionRepository questionsRepository,
                                 ApiRequestFactory requestFactory) {
        this.gamesClient = gamesClient;
        this.gameFactory = gameFactory;
        this.userIdProvider = userIdProvider;
        this.questionsRepository = questionsRepository;
        this.requestFactory = requestFactory;
    }

    private static final class SendAnswersCompanion {

        private SendAnswersCompanion() {
        }
    }

    private final String buildReferral() {
        return SINGLE_MODE_REFERRAL + userIdProvider.getUserId();
    }

    /**
     * Each send creates a new ApiRequest. Its id goes into the call, and the same object is passed
     * to withApiRequestIdentifier, so both refer to one request.
     */
    private ApiRequest createApiRequest() {
        return requestFactory.createRequest(buildReferral());
    }

    private Single<GameResponse> sendAnswers(List<Answer> answers) {
        ApiRequest request = createApiRequest();
        // Long.parseLong throws NumberFormatException right here, before any Single is returned,
        // when the user id is not numeric. The timeout makes the Single fail with a
        // TimeoutException if no response arrives within 8 seconds.
        Single<GameResponse> response = gamesClient
            .sendAnswer(Long.parseLong(userIdProvider.getUserId()), request.getId(),
                new AnswersRepresentation(answers)).timeout(8L,
                TimeUnit.SECONDS);
        // The timed call is wrapped first by retryIfIOException with the values 2 and 2, then by
        // withApiRequestIdentifier.
        return RxUtilsKt.withApiRequestIdentifier(RxUtilsKt.retryIfIOException(response, 2L, 2L), request);
    }

    @Override
    public Single<Game> send(List<Answer> answers) {
        Single<Game> result =
            sendAnswers(answers).map(
                new Function<GameResponse, Game>() {

                    @Override
                    public final Game apply(GameResponse it) {
                        return gameFactory.createFrom(it);
                    }
                }).doOnSuccess(
                new Consumer<Game>() {

                    @Override
                    public final void accept(Game game) {
                        // This runs only after a successful response and mapping, so a failed or
                        // timed-out send leaves the repository untouched.
                        questionsRepository.put(game.getQuestions());
                    }
                });
        return result;
    }
}
