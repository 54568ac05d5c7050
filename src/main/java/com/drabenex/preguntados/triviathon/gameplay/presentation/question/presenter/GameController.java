/*
 * Holds the state of one game in play: the current game and question, the score, how many
 * questions were answered, and the power-ups used on the question still open. Answers go into an
 * AnswersRepository, and each carries a copy of the power-ups used before it, after which that
 * list is emptied. The ad decision and the correctness check both read the last stored answer
 * against currentQuestion. Because of this, setCurrentQuestion must be called before answers are
 * recorded, and initGame before anything reads currentGame.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Answer;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.PowerUp;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.QuestionSharedElements;
import com.drabenex.preguntados.triviathon.gameplay.core.repository.AnswersRepository;

import java.util.ArrayList;
import java.util.List;

public final class GameController {

    private QuestionSharedElements currentQuestion;
    private Game currentGame;
    /**
     * Count since the last clearAnswers. Only shouldShowInterstitial reads it, for the ad
     * interval.
     */
    private int answeredQuestions;
    private final AnswersRepository currentAnswers;
    /**
     * Collects the power-ups used on the open question until setCurrentAnsweredIndex stores them
     * with that answer.
     */
    private final List<PowerUp> usedPowerUps;
    private int score;


    public GameController(AnswersRepository currentAnswers) {
        this.currentAnswers = currentAnswers;
        usedPowerUps = new ArrayList<>();
    }

    /**
     * Drops one wrong option at random and returns the rest. Example: with four options and
     * correct index 2, the list is [0,1,3]. If Math.random()*100 gives 57, then 57 % 3 = 0, so 0
     * is removed and [1,3] is returned. With no wrong options the modulo is by zero and throws
     * ArithmeticException.
     */
    public List<Integer> getIncorrectOptionsCouple() {
        List<Integer> incorrectOptions = new ArrayList<>(getIncorrectAnswerIndexes());
        int randomIncorrectOption = (int) (Math.random() * 100) % incorrectOptions.size();
        incorrectOptions.remove(randomIncorrectOption);

        return incorrectOptions;
    }

    public void addPowerUps(PowerUp powerUpUsed) {
        usedPowerUps.add(powerUpUsed);
    }

    public void setCurrentAnsweredIndex(int index, boolean correctAnswer) {
        // The power-up list is copied before it is cleared, so the stored answer keeps its own
        // power-ups.
        currentAnswers.add(new Answer(currentQuestion.getQuestionId(), index, correctAnswer, new ArrayList<>(usedPowerUps)));
        usedPowerUps.clear();
    }

    public void increaseCurrentScore() {
        score++;
    }

    public void increaseAnsweredQuestions() {
        answeredQuestions++;
    }

    public int getCurrentCorrectAnswer() {
        return currentQuestion.getCorrectAnswer();
    }

    public Game getCurrentGame() {
        return currentGame;
    }

    public void setCurrentGame(Game game) {
        this.currentGame = game;
    }

    public QuestionSharedElements getCurrentQuestion() {
        return currentQuestion;
    }

    public void setCurrentQuestion(QuestionSharedElements question) {
        this.currentQuestion = question;
    }

    public int getCurrentScore() {
        return score;
    }

    public boolean shouldShowInterstitial() {
        // Since && binds tighter than ||, this reads as (correct, at least one answered, and count
        // a multiple of the interval) or (wrong and no second chance left). Example: with interval
        // 5 and 10 answered, a correct answer shows an ad. The != 0 check runs before the modulo.
        return isCorrectAnswer() && answeredQuestions != 0 && isAdsIntervalReached() || !isCorrectAnswer() && !currentGame.hasSecondChance();
    }

    /**
     * Resets the answers and the count, but the score carries on from the game's last score.
     * Power-ups already used are not cleared here.
     */
    public void initGame(Game game) {
        this.currentGame = game;
        clearAnswers();
        score = game.getLastScore();
    }

    public void clearAnswers() {
        answeredQuestions = 0;
        currentAnswers.clear();
    }

    public List<Answer> getAllAnswers() {
        return currentAnswers.findAll();
    }

    public Answer getLastAnswer() {
        return currentAnswers.findLast();
    }

    public boolean isSecondChanceAvailable() {
        return currentGame.hasSecondChance();
    }

    public boolean isFinished() {
        return currentGame.getFinished();
    }

    public boolean isCorrectAnswer() {
        Answer lastAnswer = currentAnswers.findLast();
        // False when nothing has been answered yet, so shouldShowInterstitial then treats the
        // state as a wrong answer.
        return lastAnswer != null && lastAnswer.getIndex() == currentQuestion.getCorrectAnswer();
    }

    private boolean isAdsIntervalReached() {
        return answeredQuestions % currentGame.getAdsInterval() == 0;
    }

    // Indexes of every answer option except the correct one.
    private List<Integer> getIncorrectAnswerIndexes() {
        // Builds the positions 0..n-1 by counting the answer strings.
        List<Integer> answerIndexes = new ArrayList<>();
        int index = 0;
        for (String answer : getCurrentQuestion().getQuestionAnswers()) {
            answerIndexes.add(index);
            index++;
        }

        List<Integer> incorrectIndexes = new ArrayList<>();
        for (Integer answerIndex : answerIndexes) {
            // The Integer is unboxed here, so values are compared, not references.
            if (answerIndex != getCurrentQuestion().getCorrectAnswer()) {
                incorrectIndexes.add(answerIndex);
            }
        }
        return incorrectIndexes;
    }

    public PowerUp getPowerUpFrom(PowerUp.Type type) {
        return currentGame.findPowerUpBy(type);
    }

    public int getQuestionTime() {
        return currentGame.getQuestionTime();
    }

    public List<PowerUp> getPowerUps() {
        return currentGame.findAllPowerUps();
    }

}
