/*
 * Tracks the state of one single-mode game for the presenter: the current game and question, the
 * answers recorded so far, the score and the power-ups spent on the question in progress. Call
 * initGame before the methods that read the game, because they dereference currentGame. Call
 * setCurrentQuestion before any answer check. setCurrentAnsweredIndex stores each answer in the
 * answers repository along with a snapshot of the spent power-ups. isCorrectAnswer and
 * shouldShowInterstitial then read the most recent answer back from there.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Answer;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Game;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.QuestionSharedElements;
import com.drabenex.preguntados.singlemode.v4.question.image.core.repository.AnswersRepository;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class GameController {

    /**
     * Power-ups spent on the current question; copied into the next recorded answer, then emptied.
     */
    private final List<PowerUp> usedPowerUps;
    private final AnswersRepository currentAnswers;
    private QuestionSharedElements currentQuestion;
    private Game currentGame;
    /**
     * Questions answered since the last reset; the ad interval check reads it and clearAnswers
     * sets it back to zero.
     */
    private int answeredQuestions;
    /**
     * Seeded from the game's last score in initGame and raised one step at a time.
     */
    private int score;

    public GameController(AnswersRepository currentAnswers) {
        this.currentAnswers = currentAnswers;
        this.usedPowerUps = new ArrayList<>();
    }

    // Indexes of every answer option except the correct one
    private List<Integer> getIncorrectAnswerIndexes() {
        Iterable questionAnswers = getCurrentQuestion().getQuestionAnswers();
        ArrayList answerIndexes = new ArrayList(CollectionsKt.collectionSizeOrDefault(questionAnswers, 10));
        // Builds the positions 0..n-1 of the options, then the second loop drops the correct one;
        // four options with correct answer 2 give [0, 1, 3].
        int index = 0;
        for (Object item : questionAnswers) {
            // Stops the counter from wrapping into negative values past Integer.MAX_VALUE.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            answerIndexes.add(Integer.valueOf(index));
            index++;
        }
        ArrayList incorrectIndexes = new ArrayList();
        for (Object answerIndex : answerIndexes) {
            if (((Number) answerIndex).intValue() != getCurrentQuestion().getCorrectAnswer()) {
                incorrectIndexes.add(answerIndex);
            }
        }
        return incorrectIndexes;
    }

    private boolean isAdsIntervalReached() {
        // True on every multiple of the interval: with an interval of 3, counts 0, 3 and 6
        // qualify; an interval of zero makes the modulo throw ArithmeticException.
        return answeredQuestions % currentGame.getAdsInterval() == 0;
    }

    public void addPowerUps(PowerUp powerUp) {
        usedPowerUps.add(powerUp);
    }

    public void clearAnswers() {
        answeredQuestions = 0;
        currentAnswers.clear();
    }

    public List<Answer> getAllAnswers() {
        return currentAnswers.findAll();
    }

    public int getCurrentCorrectAnswer() {
        return currentQuestion.getCorrectAnswer();
    }

    public Game getCurrentGame() {
        return currentGame;
    }

    public QuestionSharedElements getCurrentQuestion() {
        return currentQuestion;
    }

    public int getCurrentScore() {
        return score;
    }

    public List<Integer> getIncorrectOptionsCouple() {
        List answers = CollectionsKt.toMutableList(getIncorrectAnswerIndexes());
        // Removes one incorrect index at random, so three incorrect options leave two. Needs at
        // least one incorrect option, since a size of zero makes the modulo throw.
        answers.remove((int) (Math.random() * 100) % answers.size());
        return answers;
    }

    public Answer getLastAnswer() {
        return currentAnswers.findLast();
    }

    public PowerUp getPowerUpFrom(PowerUp.Type type) {
        return currentGame.findPowerUpBy(type);
    }

    public List<PowerUp> getPowerUps() {
        return currentGame.findAllPowerUps();
    }

    public int getQuestionTime() {
        return currentGame.getQuestionTime();
    }

    public void increaseAnsweredQuestions() {
        answeredQuestions++;
    }

    public void increaseCurrentScore() {
        score++;
    }

    public void initGame(Game game) {
        currentGame = game;
        // Resets the answered count and empties the repository before restoring the game's saved
        // score.
        clearAnswers();
        score = currentGame.getLastScore();
    }

    public boolean isCorrectAnswer() {
        Answer lastAnswer = currentAnswers.findLast();
        // False while nothing has been recorded yet.
        return lastAnswer != null && lastAnswer.getIndex() == currentQuestion.getCorrectAnswer();
    }

    public boolean isFinished() {
        return currentGame.getFinished();
    }

    public boolean isSecondChanceAvailable() {
        return currentGame.hasSecondChance();
    }

    public void setCurrentAnsweredIndex(int index, boolean usedSecondChance) {
        // The power-up list is copied before the clear below, so the stored answer keeps its own
        // list and the next question starts with none.
        currentAnswers.add(new Answer(currentQuestion.getQuestionId(), index, usedSecondChance, CollectionsKt.toList(usedPowerUps)));
        usedPowerUps.clear();
    }

    public void setCurrentGame(Game game) {
        currentGame = game;
    }

    public void setCurrentQuestion(QuestionSharedElements question) {
        currentQuestion = question;
    }

    public boolean shouldShowInterstitial() {
        // After a correct answer, an ad shows only on a nonzero multiple of the interval; with an
        // interval of 5, a count of 10 shows one and 0 does not. After a wrong answer, it shows
        // only when no second chance is available.
        if (isCorrectAnswer()) {
            return answeredQuestions != 0 && isAdsIntervalReached();
        }
        return !currentGame.hasSecondChance();
    }

}
