/*
 * Tracks one game's in-progress answering state and gathers each finished question into an
 * AnswerListDTO. A caller sets the question with setCurrentQuestion and records the answer,
 * power-ups and vote through the setters. It then calls storeCurrentAnswer to append them and
 * setNextQuestionNumber to advance and reset the per-question fields. Answering times are summed
 * into finishTime, which getAnswerListDTO copies onto the list each time it is read.
 * hasMoreQuestions decides whether another question follows, and it returns false for every game
 * type except duel.
 */
package com.drabenex.preguntados.ui.game.persistence;

import com.drabenex.preguntados.datasource.dto.AnswerDTO;
import com.drabenex.preguntados.datasource.dto.AnswerListDTO;
import com.drabenex.preguntados.datasource.dto.SpinDTO;
import com.drabenex.preguntados.datasource.dto.enums.GameType;
import com.drabenex.preguntados.datasource.dto.enums.PowerUp;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.questionsfactory.dto.enums.Vote;

import java.util.ArrayList;

public class GameStatus {
    private long gameId;
    private GameType gameType;
    private int currentQuestionNumber;
    private long currentQuestionId;
    /**
     * Holds the chosen answer id, or -2 while the current question is unanswered; hasAnswered
     * tests against that value.
     */
    private int currentAnswer;
    private ArrayList<PowerUp> currentPowerUps;
    private QuestionCategory currentCategory;
    private AnswerListDTO answerListDTO;
    private long statusVersion;
    /**
     * Boxed so it can be null, which the spin-based constructors leave it as; getFinishTime and
     * addAnsweringTime both treat null as 0.
     */
    private Long finishTime;
    private Vote currentVote;
    /**
     * Only the first constructor sets this; the spin-based constructors leave it at 0.
     */
    private int questionCount;

    /**
     * Starts with an empty answer list and finishTime 0, at question 0 with no question set.
     */
    public GameStatus(long gameId, GameType gameType, long statusVersion, int questionCount) {
        this.gameId = gameId;
        this.gameType = gameType;
        this.statusVersion = statusVersion;
        this.questionCount = questionCount;
        this.finishTime = 0L;
        this.answerListDTO = new AnswerListDTO();
        this.answerListDTO.setAnswers(new ArrayList<>());
        resetQuestionState(0);
    }

    public GameStatus(long gameId, GameType gameType, long statusVersion, SpinDTO spinDTO) {
        this(gameId, gameType, statusVersion, spinDTO, null);
    }

    public GameStatus(long gameId, GameType gameType, long statusVersion, SpinDTO spinDTO, QuestionCategory crownRequested) {
        this(gameId, gameType, statusVersion, spinDTO, crownRequested, null);
    }

    /**
     * Copies the spin type and both the requested and offered crown categories onto the answer
     * list; spinDTO must be non-null because its type is read directly.
     */
    public GameStatus(long gameId, GameType gameType, long statusVersion, SpinDTO spinDTO, QuestionCategory crownRequested, QuestionCategory chooseCrownRequested) {
        super();
        this.gameId = gameId;
        this.gameType = gameType;
        this.statusVersion = statusVersion;
        this.answerListDTO = new AnswerListDTO();
        this.answerListDTO.setAnswers(new ArrayList<>());
        this.answerListDTO.setType(spinDTO.getType());
        this.answerListDTO.setRequestedCrown(crownRequested);
        this.answerListDTO.setOfferedCrown(chooseCrownRequested);
        resetQuestionState(0);
    }

    // -2 marks that the current question has not been answered yet
    private void resetQuestionState(int questionNumber) {
        this.currentQuestionNumber = questionNumber;
        this.currentQuestionId = 0;
        this.currentAnswer = -2;
        // A new list instead of clear(), so the list already handed to a stored AnswerDTO keeps
        // its contents.
        this.currentPowerUps = new ArrayList<>();
        this.currentVote = null;
    }

    public long getGameId() {
        return gameId;
    }

    public GameType getGameType() {
        return gameType;
    }

    public int getCurrentQuestionNumber() {
        return currentQuestionNumber;
    }

    public int getCurrentAnswer() {
        return currentAnswer;
    }

    public ArrayList<PowerUp> getCurrentUsedPowerUps() {
        return currentPowerUps;
    }

    public boolean hasAnswered() {
        return currentAnswer != -2;
    }

    /**
     * Writes the current finishTime, possibly null, onto the list before returning it, so the
     * returned list carries the latest sum.
     */
    public AnswerListDTO getAnswerListDTO() {
        answerListDTO.setFinishTime(finishTime);
        return answerListDTO;
    }

    public long getFinishTime() {
        return finishTime == null ? 0L : finishTime;
    }

    public long getStatusVersion() {
        return statusVersion;
    }

    public void setCurrentAnswer(int answerId) {
        currentAnswer = answerId;
    }

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public void setCurrentPowerUpUsed(ArrayList<PowerUp> powerUps) {
        currentPowerUps = powerUps;
    }

    public void setCurrentVote(Vote vote) {
        currentVote = vote;
    }

    public void setCurrentQuestion(long questionId, QuestionCategory category) {
        currentQuestionId = questionId;
        currentCategory = category;
    }

    /**
     * Snapshots the current question fields into a new AnswerDTO, sharing the power-up list by
     * reference. The add is skipped when contains reports an entry equal by AnswerDTO.equals.
     */
    public void storeCurrentAnswer() {
        AnswerDTO answerDTO = new AnswerDTO();
        answerDTO.setId(currentQuestionId);
        answerDTO.setCategory(currentCategory);
        answerDTO.setAnswer(currentAnswer);
        answerDTO.setPowerUps(currentPowerUps);
        answerDTO.setVote(currentVote);
        if (!answerListDTO.getAnswers().contains(answerDTO)) {
            answerListDTO.getAnswers().add(answerDTO);
        }
    }

    /**
     * Clears id, answer, power-ups and vote, but keeps currentCategory until setCurrentQuestion
     * replaces it.
     */
    public void setNextQuestionNumber() {
        currentQuestionNumber++;
        resetQuestionState(currentQuestionNumber);
    }

    public boolean hasMoreQuestions() {
        switch (gameType) {
            case DUEL_GAME:
                // Question numbers are zero-based: with questionCount 6, numbers 0 to 4 return
                // true and 5 returns false, so the sixth question is the last.
                return currentQuestionNumber < (questionCount - 1);
            case NORMAL:
            default:
                return false;
        }
    }

    /**
     * A null finishTime is set to 0 first so the unboxed addition works; a null answeringTime
     * would throw on unboxing.
     */
    public void addAnsweringTime(Long answeringTime) {
        if (finishTime == null) {
            finishTime = 0L;
        }
        this.finishTime += answeringTime;
    }
}
