package com.drabenex.preguntados.ui.game.persistence;

import com.drabenex.gamescommon.datasource.DtoPersistenceManager;
import com.drabenex.preguntados.datasource.dto.GameDTO;

/**
 * The state of a duel being played (the question on screen, the answers and votes given so far, the
 * right answers counted), kept in the persisted DTOs so that a recreated duel screen goes on where
 * it was; a state stored for another game is replaced by a new one for this game.
 */
public class GameStatusManager {

    private static final String STATUS_KEY = "duel_game_status";
    private static final String CORRECT_ANSWERS_KEY = "duel_game_correct_answers";

    private final DtoPersistenceManager store;
    private final GamePersistenceManager questionState;
    private final GameDTO game;
    private GameStatus gameStatus;

    public GameStatusManager(DtoPersistenceManager store, GamePersistenceManager questionState, GameDTO game) {
        this.store = store;
        this.questionState = questionState;
        this.game = game;
    }

    public GameStatus getGameStatus() {
        if (gameStatus == null && game != null) {
            GameStatus stored = store.getDtoIfPresent(STATUS_KEY, GameStatus.class);
            if (stored != null && stored.getGameId() == game.getId()) {
                gameStatus = stored;
            } else {
                initializeStatus(game);
            }
        }
        return gameStatus;
    }

    /**
     * A new state for the game: its first question, no answers, no right answers counted.
     */
    public void initializeStatus(GameDTO game) {
        int questionCount = game.getDuelQuestions() == null ? 0 : game.getDuelQuestions().size();
        gameStatus = new GameStatus(game.getId(), game.getGameType(), game.getStatusVersion(), questionCount);
        persistCorrectAnswersCount(0);
        saveGameStatus();
    }

    public void saveGameStatus() {
        store.persistDto(STATUS_KEY, gameStatus);
    }

    /**
     * Forgets the answered question's timing and choices (the next question starts afresh).
     */
    public void clearQuestionState() {
        questionState.clearQuestionState();
    }

    public void persistCorrectAnswersCount(int count) {
        store.persistDto(CORRECT_ANSWERS_KEY, count);
    }

    public int getCorrectAnswersCount() {
        Integer count = store.getDtoIfPresent(CORRECT_ANSWERS_KEY, Integer.class);
        return count == null ? 0 : count;
    }
}
