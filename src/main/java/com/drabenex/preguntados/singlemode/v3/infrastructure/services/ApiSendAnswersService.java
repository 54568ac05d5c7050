/*
 * Sends the player's answers to the games server and turns the reply into a domain Game. send
 * builds an AnswersRepresentation and posts it through GamesClientV3 with a request id from
 * ApiRequestFactory. It adds an 8-second timeout and IO-error retries, maps the GameResponse with
 * GameFactory, and stores the new game's questions in QuestionRepository. The network call runs
 * only when the returned Single is subscribed.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.services;

import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory;
import com.drabenex.preguntados.idempotence.infrastructure.request.ApiRequest;
import com.drabenex.preguntados.rxjava.extension.SingleExtensionKt;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Answer;
import com.drabenex.preguntados.singlemode.v3.core.domain.Game;
import com.drabenex.preguntados.singlemode.v3.core.repository.QuestionRepository;
import com.drabenex.preguntados.singlemode.v3.core.services.SendAnswersService;
import com.drabenex.preguntados.singlemode.v3.infrastructure.factory.GameFactory;
import com.drabenex.preguntados.singlemode.v3.infrastructure.repository.GamesClientV3;
import com.drabenex.preguntados.singlemode.v3.infrastructure.representation.AnswersRepresentation;
import com.drabenex.preguntados.singlemode.v3.infrastructure.representation.GameResponse;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ApiSendAnswersService implements SendAnswersService {

    /**
     * Prefix of the referral; createReferral appends the user id, so user 42 gives
     * SINGLE_MODE_ANSWER_42.
     */
    private static final String SINGLE_MODE_REFERRAL = "SINGLE_MODE_ANSWER_";

    private final GamesClientV3 gamesClient;
    private final GameFactory gameFactory;
    private final long userId;
    private final QuestionRepository questionsRepository;
    private final ApiRequestFactory requestFactory;

    public ApiSendAnswersService(GamesClientV3 gamesClient, GameFactory gameFactory, long userId,
            QuestionRepository questionsRepository, ApiRequestFactory requestFactory) {
        this.gamesClient = gamesClient;
        this.gameFactory = gameFactory;
        this.userId = userId;
        this.questionsRepository = questionsRepository;
        this.requestFactory = requestFactory;
    }

    @Override
    public Single<Game> send(final List<Answer> answers) {
        Single gameSingle = sendAnswers(answers)
                .map(new Function<GameResponse, Game>() {
                    @Override
                    public final Game apply(GameResponse it) {
                        // Turning the server response into the domain Game is left entirely to
                        // GameFactory.
                        return ApiSendAnswersService.this.gameFactory.createFrom(it);
                    }
                })
                .doOnSuccess(new Consumer<Game>() {
                    @Override
                    public final void accept(Game game) {
                        // This runs only after a successful reply and mapping, so a timeout,
                        // exhausted retries or a factory error leaves the repository unchanged.
                        // The questions are stored before downstream subscribers receive the game.
                        ApiSendAnswersService.this.questionsRepository.put(game.getQuestions());
                    }
                });
        return gameSingle;
    }

    private final Single<GameResponse> sendAnswers(List<Answer> answers) {
        // The request is created once per send call, so every retry of the Single below reuses the
        // same request id.
        ApiRequest request = createApiRequest();
        // The timeout wraps the client call before the retries are added, so it limits each
        // attempt on its own: any attempt that takes longer than 8 seconds fails.
        Single<GameResponse> sendAnswer = gamesClient.sendAnswer(userId, request.getId(), new AnswersRepresentation(answers)).timeout(8L, TimeUnit.SECONDS);
        // The retry wraps the timed call, and withApiRequestIdentifier sits outermost, so it sees
        // the outcome only after the retries are done.
        return SingleExtensionKt.withApiRequestIdentifier(SingleExtensionKt.retryIfIOException(sendAnswer, 2L, 2L), request);
    }

    private final String createReferral() {
        return SINGLE_MODE_REFERRAL + userId;
    }

    private final ApiRequest createApiRequest() {
        return requestFactory.createRequest(createReferral());
    }
}
