/*
 * Submits a batch of answers and turns the server's reply into the next Game. The answers are
 * wrapped in an AnswersRepresentation and posted under an idempotence request built from the user
 * id, with a timeout on each attempt and retries on IO errors. On success, the reply's backup
 * questions replace the ones stored locally, the reply is built into a Game, and that game's
 * questions are saved to the question repository. Local state changes only after a successful
 * reply, and in that order.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.service;

import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory;
import com.drabenex.preguntados.idempotence.infrastructure.request.ApiRequest;
import com.drabenex.preguntados.rxjava.extension.SingleExtensionKt;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.answer.Answer;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.answer.SendAnswersService;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.backup.questions.BackupQuestionRepository;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.Game;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.Question;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.QuestionRepository;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.client.GameClient;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.factory.GameFactory;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.repository.BackupQuestionParser;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation.AnswersRepresentation;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation.GameResponse;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation.QuestionsResponse;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class ApiSendAnswersService implements SendAnswersService {

    /**
     * Prefix for the referral identifier; the user id is appended, so user 42 gives
     * SINGLE_MODE_ANSWER_42.
     */
    private static final String SINGLE_MODE_REFERRAL = "SINGLE_MODE_ANSWER_";

    @Deprecated
    public static final Companion Companion = new Companion();

    private final GameClient gamesClient;
    private final GameFactory gameFactory;
    private final long userId;
    private final QuestionRepository questionsRepository;
    private final ApiRequestFactory requestFactory;
    private final BackupQuestionRepository backupQuestionRepository;
    private final BackupQuestionParser backupQuestionParser;

    public ApiSendAnswersService(GameClient gamesClient,
                                 GameFactory gameFactory,
                                 long userId,
                                 QuestionRepository questionsRepository,
                                 ApiRequestFactory requestFactory,
                                 BackupQuestionRepository backupQuestionRepository,
                                 BackupQuestionParser backupQuestionParser
    ) {
        this.gamesClient = gamesClient;
        this.gameFactory = gameFactory;
        this.userId = userId;
        this.questionsRepository = questionsRepository;
        this.requestFactory = requestFactory;
        this.backupQuestionRepository = backupQuestionRepository;
        this.backupQuestionParser = backupQuestionParser;
    }

    @Override
    public Single<Game> send(List<Answer> answers, String channel) {
        Single<GameResponse> sendAnswerSingle =
            sendAnswersWithRetry(new AnswersRepresentation(answers, channel));

        // Backup questions are stored from the raw response before it becomes a Game, because the
        // parser works on QuestionsResponse objects and not on domain questions.
        Single<Game> gameSingle = sendAnswerSingle.doOnSuccess(new Consumer<GameResponse>() {
            @Override
            public final void accept(GameResponse it) {
                storeBackupQuestions(it);
            }
        }).map(new Function<GameResponse, Game>() {
            @Override
            public final Game apply(GameResponse it) {
                return gameFactory.createFrom(it);
            }
        }).doOnSuccess(new Consumer<Game>() {
            @Override
            public final void accept(Game it) {
                // Runs only if the factory succeeded. If createFrom throws, the backup questions
                // from this reply are already stored, but the question repository is left
                // unchanged.
                questionsRepository.put(it.getQuestions());
            }
        });
        return gameSingle;
    }

    private void storeBackupQuestions(GameResponse gameResponse) {
        // The store is cleared even when the reply has no questions, so a reply with a null
        // questions list leaves it empty rather than holding questions from an earlier game.
        backupQuestionRepository.clear();
        List<QuestionsResponse> questionsResponses = gameResponse.getQuestions();
        if (questionsResponses != null) {
            Map<Long, Question> map =
                backupQuestionParser.extractBackupQuestions(questionsResponses);
            backupQuestionRepository.addAll(map);
        }
    }

    private Single<GameResponse> sendAnswersWithRetry(AnswersRepresentation answersRepresentation) {
        // The request, and so its id, is created once for each send call and before any retry, so
        // every retried submission carries the same id.
        ApiRequest request = createApiRequest();
        Single<GameResponse> answersSingle =
            gamesClient.sendAnswers(userId, request.getId(), answersRepresentation)
                .timeout(8L, TimeUnit.SECONDS);

        // The retry wrapper goes around the timed call, so each retry subscribes again and gets
        // its own 8-second limit instead of sharing one.
        Single<GameResponse> retrySingle = SingleExtensionKt.retryIfIOException(
            answersSingle,
            2L,
            2L
        );

        // The same request object whose id went into the call is passed along with the retried
        // Single.
        return SingleExtensionKt.withApiRequestIdentifier(retrySingle, request);
    }

    private ApiRequest createApiRequest() {
        String referralIdentifier = buildReferralIdentifier();
        return requestFactory.createRequest(referralIdentifier);
    }

    private String buildReferralIdentifier() {
        return SINGLE_MODE_REFERRAL + userId;
    }

    private static final class Companion {
        private Companion() {
        }
    }

}
