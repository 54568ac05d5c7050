/*
 * Holds the running state of one single-mode game: the game, the current question, the score, the
 * answered count and the power-ups picked since the last answer, with answers kept in the injected
 * repository. initGame must run before methods that read the game, and setCurrentQuestion must run
 * before an answer is recorded or checked. Power-ups collected through addPowerUps are attached to
 * the next answer saved by setCurrentAnsweredIndex and then reset. That answer's second-chance
 * flags can later be rewritten in place.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.game;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.answer.Answer;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.answer.AnswersRepository;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.Category;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.Game;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.PowerUp;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.Question;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class GameController {
    private int answeredQuestions;
    private final AnswersRepository currentAnswers;
    private Game currentGame;
    private Question currentQuestion;
    private int score;
    /**
     * Power-ups used on the question being answered; emptied each time an answer is recorded.
     */
    private final List<PowerUp> usedPowerUps;

    public GameController(AnswersRepository currentAnswers) {
        this.currentAnswers = currentAnswers;
        this.usedPowerUps = new ArrayList();
    }

    /**
     * Lists every answer position except the correct one; for example, four answers with correct
     * index 1 give [0, 2, 3].
     */
    private final List<Integer> getIncorrectAnswerIndexes() {
        Iterable answers = getCurrentQuestion().getAnswers();
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(answers, 10));
        int index = 0;
        for (Object answer : answers) {
            int nextIndex = index + 1;
            // Guards against the running index wrapping past Integer.MAX_VALUE.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            arrayList.add(Integer.valueOf(index));
            index = nextIndex;
        }
        Collection arrayList2 = new ArrayList();
        for (Object obj2 : arrayList) {
            if (((Number) obj2).intValue() != getCurrentQuestion().getCorrectAnswer()) {
                arrayList2.add(obj2);
            }
        }
        return (List) arrayList2;
    }

    private final boolean isAdsIntervalReached() {
        int answered = this.answeredQuestions;
        Game game = this.currentGame;
        // True on each multiple of the game's interval; an interval of 5 matches after 5, 10 or 15
        // answers. A count of zero also matches, which shouldShowInterstitial excludes separately.
        return answered % game.getAdsInterval() == 0;
    }

    /**
     * Replaces the last answer using only add, clear and findAll. It reads all answers, clears the
     * repository, re-adds all but the last, and then adds a copy of the last with the new flags.
     * findAll must be read before clear. With no stored answers nothing changes.
     */
    private final void updateLastAnswer(boolean secondChanceUsed, boolean secondChanceMissing) {
        Answer findLast = this.currentAnswers.findLast();
        if (findLast != null) {
            Answer answer = new Answer(findLast.getQuestionId(), findLast.getIndex(), secondChanceUsed, secondChanceMissing, findLast.getUsedPowerUps());
            Iterable previousAnswers = CollectionsKt.dropLast(this.currentAnswers.findAll(), 1);
            this.currentAnswers.clear();
            Iterator it = previousAnswers.iterator();
            while (it.hasNext()) {
                this.currentAnswers.add((Answer) it.next());
            }
            this.currentAnswers.add(answer);
        }
    }

    public final void addPowerUps(PowerUp powerUp) {
        this.usedPowerUps.add(powerUp);
    }

    public final void clearAnswers() {
        this.answeredQuestions = 0;
        this.currentAnswers.clear();
    }

    public final List<Answer> getAllAnswers() {
        return this.currentAnswers.findAll();
    }

    public final String getChannel() {
        return this.currentGame.getChannel();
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

    public final Category getGameCategory() {
        // Takes the category from the first question, falling back to ARTS when the game has no
        // questions or that question has no category.
        Question question = CollectionsKt.firstOrNull(this.currentGame.getQuestions());
        if (question != null) {
            Category category = question.getCategory();
            if (category != null) {
                return category;
            }
        }
        return Category.ARTS;
    }

    public final List<Integer> getIncorrectOptionsCouple() {
        List<Integer> incorrectAnswerIndexes = getIncorrectAnswerIndexes();
        List<Integer> options = CollectionsKt.toMutableList(incorrectAnswerIndexes);
        // Drops one incorrect index at random. For example, with incorrect indexes [0, 2, 3] and a
        // draw of 57, 57 % 3 = 0 removes position 0, leaving [2, 3].
        options.remove((int) (Math.random() * 100) % incorrectAnswerIndexes.size());
        return options;
    }

    public final Answer getLastAnswer() {
        return this.currentAnswers.findLast();
    }

    public final PowerUp getPowerUpFrom(PowerUp.Type type) {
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
        this.currentGame = game;
        // Resets the answered count and stored answers; the score then continues from the game's
        // last score rather than from zero.
        clearAnswers();
        this.score = this.currentGame.getLastScore();
    }

    public final boolean isCorrectAnswer() {
        Answer findLast = this.currentAnswers.findLast();
        if (findLast == null || findLast.getIndex() != this.currentQuestion.getCorrectAnswer()) {
            return false;
        }
        return true;
    }

    public final boolean isSecondChanceAvailable() {
        return this.currentGame.hasSecondChance();
    }

    /**
     * If the game has a second chance, the last answer is flagged as having used it; otherwise it
     * is flagged as having missed it. The chosen index is kept either way.
     */
    public final void markLastQuestionAsSecondChanceUsed() {
        if (this.currentGame.hasSecondChance()) {
            updateLastAnswer(true, false);
        } else {
            updateLastAnswer(false, true);
        }
    }

    public final void setCurrentAnsweredIndex(int index) {
        AnswersRepository answersRepository = this.currentAnswers;
        Question question = this.currentQuestion;
        // The power-up list is copied into the answer before clearing, so the stored answer keeps
        // its power-ups while the next question starts with none.
        answersRepository.add(new Answer(question.getId(), index, false, false, CollectionsKt.toList(this.usedPowerUps)));
        this.usedPowerUps.clear();
    }

    public final void setCurrentQuestion(Question question) {
        this.currentQuestion = question;
    }

    public final boolean shouldShowInterstitial() {
        // A correct answer shows an ad only when at least one question was answered and the count
        // is a multiple of the ads interval. A wrong answer shows one only when no second chance
        // is available.
        if (isCorrectAnswer()) {
            if (this.answeredQuestions == 0 || !isAdsIntervalReached()) {
                return false;
            }
            return true;
        }
        if (!this.currentGame.hasSecondChance()) {
            return true;
        }
        return false;
    }
}
