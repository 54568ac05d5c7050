/*
 * Starts a single-mode game on the server and turns the reply into a domain Game. find builds the
 * create request from the current language, category and subcategory. It sends that request under
 * a request id built from a per-user referral, with an eight-second timeout and the IO retry
 * wrapper. It then replaces the stored backup questions with those in the reply before mapping the
 * reply to a Game. The backup question repository is shared state, and each successful start wipes
 * whatever the previous game left there.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.repository;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory;
import com.drabenex.preguntados.idempotence.infrastructure.request.ApiRequest;
import com.drabenex.preguntados.rxjava.extension.SingleExtensionKt;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.backup.questions.BackupQuestionRepository;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.Game;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.GameRepository;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.Question;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.client.GameClient;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.factory.GameFactory;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation.CreateGameRepresentation;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation.GameResponse;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation.QuestionsResponse;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Single;

public final class ApiGamesRepository implements GameRepository {

    private static final String SINGLE_MODE_REFERRAL = "single_mode_create_";

    private final GameClient gamesClient;
    private final GameFactory gameFactory;
    private final CredentialsManager credentialManager;
    private final ClassicGameLanguage languageProvider;
    private final ApiRequestFactory requestFactory;
    private final BackupQuestionRepository backupQuestionRepository;
    private final BackupQuestionParser backupQuestionParser;

    public ApiGamesRepository(GameClient gamesClient,
                              GameFactory gameFactory,
                              CredentialsManager credentialManager,
                              ClassicGameLanguage languageProvider,
                              ApiRequestFactory requestFactory,
                              BackupQuestionRepository backupQuestionRepository,
                              BackupQuestionParser backupQuestionParser) {
        this.gamesClient = gamesClient;
        this.gameFactory = gameFactory;
        this.credentialManager = credentialManager;
        this.languageProvider = languageProvider;
        this.requestFactory = requestFactory;
        this.backupQuestionRepository = backupQuestionRepository;
        this.backupQuestionParser = backupQuestionParser;
    }

    @Override
    public Single<Game> find(String questionsCategory, String subcategory) {
        CreateGameRepresentation createGameRepresentation = new CreateGameRepresentation(
            languageProvider.getLanguage(),
            questionsCategory, subcategory);
        // doOnSuccess runs before map, so backup questions are stored before the Game is built; a
        // client error or a timeout skips both steps and reaches the subscriber.
        return startGameWithRetry(credentialManager.getUserId(), createGameRepresentation)
            .doOnSuccess(gameResponse -> storeBackupQuestions(gameResponse))
            .map(it -> gameFactory.createFrom(it));
    }

    private Single<GameResponse> startGameWithRetry(long userId, CreateGameRepresentation createGameRepresentation) {
        // The request is created once per call, outside the Single, so the id passed to startGame
        // and the request given to withApiRequestIdentifier are fixed for every resubscription of
        // this chain.
        ApiRequest apiRequest = createApiRequest();

        return SingleExtensionKt.withApiRequestIdentifier(SingleExtensionKt.retryIfIOException(
            gamesClient.startGame(userId, apiRequest.getId(), createGameRepresentation)
                .timeout(8, TimeUnit.SECONDS),
            2, 2), apiRequest);
    }

    private ApiRequest createApiRequest() {
        return requestFactory.createRequest(createReferral());
    }

    private String createReferral() {
        // The referral is the prefix followed by the user id, so user 42 gives
        // single_mode_create_42.
        return SINGLE_MODE_REFERRAL + credentialManager.getUserId();
    }

    private void storeBackupQuestions(GameResponse gameResponse) {
        // Clearing comes first and does not depend on the reply, so a reply with a null question
        // list leaves the repository empty instead of holding the last game's backups.
        backupQuestionRepository.clear();
        List<QuestionsResponse> questionsResponse = gameResponse.getQuestions();
        if (questionsResponse != null) {
            Map<Long, Question> backupQuestions = backupQuestionParser.extractBackupQuestions(questionsResponse);
            backupQuestionRepository.addAll(backupQuestions);
        }
    }

}
