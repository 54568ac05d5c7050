/*
 * Holds the state of one single-mode game in progress: the game, the current question, the score
 * and a count of answered questions, with answers kept in the injected AnswersRepository. initGame
 * must run first, since most queries read the game. Power-ups used on a question are gathered by
 * addPowerUps and saved with the answer by setCurrentAnsweredIndex. isCorrectAnswer and
 * shouldShowInterstitial then read that last stored answer.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.question.presenter;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Answer;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.PowerUp;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Question;
import com.drabenex.preguntados.singlemodetopics.v1.core.repository.AnswersRepository;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class GameController {

    private final AnswersRepository answers;
    /**
     * Power-ups spent on the current question; emptied once its answer is stored.
     */
    private final List<PowerUp> powerUps;

    private Question currentQuestion;
    private Game currentGame;
    private int currentScore;
    private int answeredQuestions;

    public GameController(AnswersRepository currentAnswers) {
        this.answers = currentAnswers;
        powerUps = new ArrayList<>();
    }

    public Game getCurrentGame() {
        return currentGame;
    }

    public void setCurrentQuestion(Question question) {
        this.currentQuestion = question;
    }

    public Question getCurrentQuestion() {
        return currentQuestion;
    }

    public int getQuestionTime() {
        return currentGame.getQuestionTime();
    }

    public void clearAnswers() {
        answeredQuestions = 0;
        answers.clear();
    }

    public boolean isCorrectAnswer() {
        Answer answer = answers.findLast();
        // With no stored answer this returns false.
        return answer != null &&
                answer.getIndex() == currentQuestion.getCorrectAnswer();
    }

    public void setCurrentAnsweredIndex(int indexAnswered) {
        // The list is copied into the answer before being cleared, so the answer keeps those
        // power-ups and the next question starts with none.
        answers.add(new Answer(currentQuestion.getId(), indexAnswered, false, CollectionsKt.toList(powerUps)));
        powerUps.clear();
    }

    public int getCurrentCorrectAnswer() {
        return currentQuestion.getCorrectAnswer();
    }

    public List<Integer> getIncorrectOptionsCouple() {
        List<Integer> incorrectOptionsCouple = CollectionsKt.toMutableList(getIncorrectAnswerIndexes());
        // remove(int) drops a position, not a value. With 4 answers and correct index 2, the list
        // is [0, 1, 3]; a random 57 gives 57 % 3 = 0, leaving [1, 3]. The question needs at least
        // one incorrect answer, or the modulo divides by zero.
        incorrectOptionsCouple.remove((int) (Math.random() * 100) % incorrectOptionsCouple.size());
        return incorrectOptionsCouple;
    }

    private List<Integer> getIncorrectAnswerIndexes() {
        List<Integer> incorrectAnswerIndexes = new ArrayList<>();
        int index = 0;
        // Only positions matter here: every index other than the correct one is kept.
        for (Object answer : getCurrentQuestion().getAnswers()) {
            if (index != getCurrentQuestion().getCorrectAnswer()) {
                incorrectAnswerIndexes.add(index);
            }
            index++;
        }
        return incorrectAnswerIndexes;
    }

    public void increaseAnsweredQuestions() {
        answeredQuestions++;
    }

    private boolean isAdInterval() {
        // Requires a nonzero ads interval from the game.
        return (answeredQuestions % currentGame.getAdsInterval()) == 0;
    }

    public boolean shouldShowInterstitial() {
        // After a correct answer, an ad shows only on a nonzero multiple of the interval; with
        // interval 3 that is after 3, 6 or 9 answers. After a wrong answer, it shows only when the
        // game offers no second chance.
        return (isCorrectAnswer()) ? (answeredQuestions != 0 && isAdInterval()) : !currentGame.hasSecondChance();
    }

    public PowerUp getPowerUpFrom(PowerUp.Type type) {
        return currentGame.findPowerUpBy(type);
    }

    public void addPowerUps(PowerUp powerUp) {
        powerUps.add(powerUp);
    }

    public List<PowerUp> getPowerUps() {
        return currentGame.findAllPowerUps();
    }

    public boolean isSecondChanceAvailable() {
        return currentGame.hasSecondChance();
    }

    public void increaseCurrentScore() {
        currentScore++;
    }

    public int getCurrentScore() {
        return currentScore;
    }

    public void initGame(Game game) {
        this.currentGame = game;
        this.clearAnswers();
        // Scoring resumes from the game's last score rather than zero, while the answered count
        // and stored answers are reset.
        this.currentScore = this.currentGame.getLastScore();
    }

    public List<Answer> getAllAnswers() {
        return answers.findAll();
    }

    public Answer getLastAnswer() {
        return answers.findLast();
    }

    public Category getGameCategory() {
        Question firstQuestion = CollectionsKt.firstOrNull(currentGame.getQuestions());
        if (firstQuestion != null) {
            Category category = firstQuestion.getCategory();
            if (category != null) {
                return category;
            }
        }
        // Falls back to ARTS when the game has no questions or the first question has no category.
        return Category.ARTS;
    }
}
