/*
 * Records a submitted answer. It persists the chosen answer and used power-ups, resets the spin
 * type to NORMAL, clears the saved question state, and then reports the answer to analytics.
 */
package com.drabenex.preguntados.ui.game.question.core.action;

import com.drabenex.preguntados.analytics.amplitude.QuestionAnalytics;
import com.drabenex.preguntados.datasource.dto.enums.GameType;
import com.drabenex.preguntados.datasource.dto.enums.PowerUp;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.datasource.dto.enums.SpinType;
import com.drabenex.preguntados.ui.game.persistence.GamePersistenceManager;

import java.util.ArrayList;

public final class AnswerQuestion {

    private final QuestionAnalytics analytics;
    private final GamePersistenceManager persistenceManager;

    public AnswerQuestion(QuestionAnalytics questionAnalytics,
                          GamePersistenceManager gamePersistenceManager) {
        this.analytics = questionAnalytics;
        this.persistenceManager = gamePersistenceManager;
    }

    /**
     * Analytics gets two correctness flags: one computed here by comparing answer with
     * correctAnswer, and userCorrectAnswer as supplied by the caller. Tracking runs only after
     * every persistence call.
     */
    public final void invoke(int answer, int correctAnswer, long answeringTime, ArrayList<PowerUp> usedPowerUps, GameType gameType, QuestionCategory category, boolean userCorrectAnswer) {
        persistenceManager.persistAnswer(answer);
        persistenceManager.persistUsedPowerUps(usedPowerUps);
        persistenceManager.persistSpinType(SpinType.NORMAL);
        persistenceManager.clearQuestionState();
        analytics.trackQuestionAnswer(answeringTime, answer == correctAnswer, gameType, category, userCorrectAnswer);
    }
}
