/*
 * Holds one single-mode session's state for the presenter: the current game and question, the
 * score, how many questions were answered, and the power-ups used since the last answer. initGame
 * must run before most methods, since they read the game, and setCurrentQuestion must run before
 * any method that reads the question. Power-ups collected through addPowerUps are attached to the
 * next answer stored by setCurrentAnsweredIndex, which then empties the list. isCorrectAnswer and
 * shouldShowInterstitial read that last stored answer back from the repository.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.question.presenter;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Answer;
import com.drabenex.preguntados.singlemode.v3.core.domain.Game;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp;
import com.drabenex.preguntados.singlemode.v3.core.domain.Question;
import com.drabenex.preguntados.singlemode.v3.core.repository.AnswersRepository;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GameController {

    /**
     * Power-ups used on the current question; they are snapshotted into the next stored answer and
     * then emptied.
     */
    private final List<PowerUp> usedPowerUps;
    private final AnswersRepository currentAnswers;

    private Game currentGame;
    private int score;
    private int answeredQuestions;
    private Question currentQuestion;

    public GameController(AnswersRepository currentAnswers) {
        Intrinsics.checkParameterIsNotNull(currentAnswers, "currentAnswers");
        this.currentAnswers = currentAnswers;
        this.usedPowerUps = new ArrayList<>();
    }

    // Indices of every answer option except the correct one
    private List<Integer> incorrectOptionIndices() {
        // For 4 answers with correct index 2, this first builds [0, 1, 2, 3] and the filter below
        // keeps [0, 1, 3].
        Iterable<String> answers = getCurrentQuestion().getAnswers();
        ArrayList<Integer> indices = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(answers, 10));
        int index = 0;
        for (String ignored : answers) {
            indices.add(index);
            index++;
        }
        ArrayList<Integer> incorrectIndices = new ArrayList<>();
        for (Integer candidate : indices) {
            if (candidate != getCurrentQuestion().getCorrectAnswer()) {
                incorrectIndices.add(candidate);
            }
        }
        return incorrectIndices;
    }

    private boolean isAdsIntervalReached() {
        // With an interval of 5, answer counts 5, 10 and 15 give true; a count of 0 also gives
        // true, so shouldShowInterstitial checks for zero first.
        return this.answeredQuestions % this.currentGame.getAdsInterval() == 0;
    }

    public final void addPowerUps(PowerUp powerUp) {
        Intrinsics.checkParameterIsNotNull(powerUp, "powerUp");
        this.usedPowerUps.add(powerUp);
    }

    public final void clearAnswers() {
        // Resets the answer count and the stored answers but leaves the score and usedPowerUps
        // untouched.
        this.answeredQuestions = 0;
        this.currentAnswers.clear();
    }

    public final List<Answer> getAllAnswers() {
        return this.currentAnswers.findAll();
    }

    public final int getCurrentCorrectAnswer() {
        return this.currentQuestion.getCorrectAnswer();
    }

    public final Game getCurrentGame() {
        return this.currentGame;
    }

    public final Question getCurrentQuestion() {
        return this.currentQuestion;
    }

    public final int getCurrentScore() {
        return this.score;
    }

    public final List<Integer> getIncorrectOptionsCouple() {
        List<Integer> otherWrong = CollectionsKt.toMutableList(incorrectOptionIndices());
        // Math.random() * 100 truncates to 0–99 and the modulo turns it into a position in the
        // list; with wrong indices [0, 1, 3] and a draw of 47, 47 % 3 = 2 removes the value 3,
        // leaving [0, 1]. The int argument makes remove take a position, not a value. An empty
        // list would make the modulo divide by zero.
        otherWrong.remove(((int) (Math.random() * 100.0d)) % otherWrong.size());
        return otherWrong;
    }

    public final Answer getLastAnswer() {
        return this.currentAnswers.findLast();
    }

    public final PowerUp getPowerUpFrom(PowerUp.Type type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        return this.currentGame.findPowerUpBy(type);
    }

    public final List<PowerUp> getPowerUps() {
        return this.currentGame.findAllPowerUps();
    }

    public final int getQuestionTime() {
        return this.currentGame.getQuestionTime();
    }

    public final void increaseAnsweredQuestions() {
        this.answeredQuestions++;
    }

    public final void increaseCurrentScore() {
        this.score++;
    }

    public final void initGame(Game game) {
        Intrinsics.checkParameterIsNotNull(game, "game");
        // The game is stored before getLastScore is read from it; the score starts from the game's
        // last score rather than zero.
        this.currentGame = game;
        clearAnswers();
        this.score = this.currentGame.getLastScore();
    }

    public final boolean isCorrectAnswer() {
        Answer lastSelectedResponse = this.currentAnswers.findLast();
        // A null last answer counts as wrong.
        return lastSelectedResponse != null && lastSelectedResponse.getIndex() == this.currentQuestion.getCorrectAnswer();
    }

    public final boolean isFinished() {
        return this.currentGame.getFinished();
    }

    public final boolean isSecondChanceAvailable() {
        return this.currentGame.hasSecondChance();
    }

    public final void setCurrentAnsweredIndex(int index) {
        AnswersRepository answersRepository = this.currentAnswers;
        long id = this.currentQuestion.getId();
        // toList copies the used power-ups, so clearing usedPowerUps below does not empty the list
        // held by the stored answer.
        List topPowerUps = CollectionsKt.toList(this.usedPowerUps);
        Answer answer = new Answer(id, index, false, topPowerUps);
        answersRepository.add(answer);
        this.usedPowerUps.clear();
    }

    public final void setCurrentGame(Game game) {
        Intrinsics.checkParameterIsNotNull(game, "game");
        this.currentGame = game;
    }

    public final void setCurrentQuestion(Question question) {
        Intrinsics.checkParameterIsNotNull(question, "question");
        this.currentQuestion = question;
    }

    public final boolean shouldShowInterstitial() {
        // After a right answer an ad is due only on every adsInterval-th answered question, never
        // at a count of 0; after a wrong answer it is due only when the game offers no second
        // chance.
        if (isCorrectAnswer()) {
            return this.answeredQuestions != 0 && isAdsIntervalReached();
        }
        return !this.currentGame.hasSecondChance();
    }
}
