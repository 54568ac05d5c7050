/*
 * Holds the state of one single-mode topics game while it is played: the game, the question on
 * screen, the score, a count of answered questions and the power-ups used since the last answer.
 * Callers first pass a game to initGame, which clears earlier answers and seeds the score. They
 * then set each question, record the chosen index with setCurrentAnsweredIndex, and ask
 * isCorrectAnswer or shouldShowInterstitial, both of which read the last stored answer. Getters
 * that need the game or the question throw UninitializedPropertyAccessException until initGame or
 * setCurrentQuestion has run.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.game;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.answer.Answer;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.answer.AnswersRepository;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.Category;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.Game;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.PowerUp;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.question.Question;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class GameController {

    /**
     * Power-ups used on the current question; setCurrentAnsweredIndex copies them into the
     * recorded answer and then empties this list, so each power-up is attached to one answer only.
     */
    private final List<PowerUp> usedPowerUps;

    private final AnswersRepository currentAnswers;

    /**
     * Questions answered since the last initGame or clearAnswers; shouldShowInterstitial tests
     * this count against the game's ads interval.
     */
    private int answeredQuestions;
    /**
     * Null until initGame and setCurrentQuestion run; every read of these fields goes through a
     * null check that throws UninitializedPropertyAccessException.
     */
    private Game currentGame;
    /**
     * Seeded from the game's last score in initGame and raised by one per increaseCurrentScore
     * call; nothing here lowers it.
     */
    private int score;
    private Question currentQuestion;

    public GameController(AnswersRepository currentAnswers) {
        Intrinsics.checkParameterIsNotNull(currentAnswers, "currentAnswers");
        this.currentAnswers = currentAnswers;
        this.usedPowerUps = new ArrayList();
    }

    public final void addPowerUps(PowerUp powerUp) {
        Intrinsics.checkParameterIsNotNull(powerUp, "powerUp");
        this.usedPowerUps.add(powerUp);
    }

    /**
     * Resets the answered count together with the stored answers, so the ads interval restarts
     * from zero.
     */
    public final void clearAnswers() {
        this.answeredQuestions = 0;
        this.currentAnswers.clear();
    }

    public final List<Answer> getAllAnswers() {
        return this.currentAnswers.findAll();
    }

    public final String getChannel() {
        Game game = this.currentGame;
        if (game == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentGame");
            throw null;
        } else {
            return game.getChannel();
        }

    }

    public final int getCurrentCorrectAnswer() {
        Question question = this.currentQuestion;
        if (question == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentQuestion");
            throw null;
        } else {
            return question.getCorrectAnswer();
        }

    }

    public final Game getCurrentGame() {
        Game game = this.currentGame;
        if (game == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentGame");
            throw null;
        } else {
            return game;
        }

    }

    public final Question getCurrentQuestion() {
        Question question = this.currentQuestion;
        if (question == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentQuestion");
            throw null;
        } else {
            return question;
        }

    }

    public final int getCurrentScore() {
        return this.score;
    }

    /**
     * Takes the category of the first question; a game with no questions, or a first question
     * without a category, yields Category.ARTS.
     */
    public final Category getGameCategory() {
        Game game = this.currentGame;
        if (game == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentGame");
            throw null;
        } else {
            Question firstQuestion = CollectionsKt.firstOrNull(game.getQuestions());
            Category category = null;
            if (firstQuestion != null) {
                category = firstQuestion.getCategory();
            }
            if (category == null) {
                category = Category.ARTS;
            }
            return category;
        }

    }

    // Incorrect options with one of them removed at random
    public final List<Integer> getIncorrectOptionsCouple() {
        List incorrectOptions = CollectionsKt.toMutableList((Collection) this.getIncorrectAnswerIndexes());
        // The argument is a primitive int, so remove takes a position, not a value. With [0,1,3]
        // left and a draw of 37 (Math.random()*100 cast to 0..99), 37 % 3 = 1 removes the entry at
        // position 1, giving [0,3]. A question with no incorrect answer gives an empty list, and
        // the modulo by zero throws ArithmeticException.
        incorrectOptions.remove((int) (Math.random() * 100) % incorrectOptions.size());
        return incorrectOptions;
    }

    public final Answer getLastAnswer() {
        return this.currentAnswers.findLast();
    }

    public final PowerUp getPowerUpFrom(PowerUp.Type type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        Game game = this.currentGame;
        if (game == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentGame");
            throw null;
        } else {
            return game.findPowerUpBy(type);
        }

    }

    public final List<PowerUp> getPowerUps() {
        Game game = this.currentGame;
        if (game == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentGame");
            throw null;
        } else {
            return game.findAllPowerUps();
        }

    }

    public final int getQuestionTime() {
        Game game = this.currentGame;
        if (game == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentGame");
            throw null;
        } else {
            return game.getQuestionTime();
        }

    }

    // Indexes of every answer of the current question except the correct one
    private List<Integer> getIncorrectAnswerIndexes() {
        // Reading the question through the getter throws if setCurrentQuestion was never called.
        Iterable source = this.getCurrentQuestion().getAnswers();
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
        int index = 0;

        int answerIndex;
        Object element;
        // First pass maps each answer to its position, so four answers give [0,1,2,3]; the
        // negative check trips only if the counter wraps past Integer.MAX_VALUE.
        for (Iterator answersIterator = source.iterator(); answersIterator.hasNext(); ++index) {
            element = answersIterator.next();
            answerIndex = index;
            if (answerIndex < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            destination.add(answerIndex);
        }

        source = (Iterable)((List)destination);
        destination = (Collection)(new ArrayList());
        Iterator indexesIterator = source.iterator();

        // Second pass keeps every position except the correct one: with correctAnswer 2, [0,1,2,3]
        // becomes [0,1,3].
        while(indexesIterator.hasNext()) {
            element = indexesIterator.next();
            int optionIndex = ((Number)element).intValue();
            boolean isIncorrect;
            if (optionIndex != this.getCurrentQuestion().getCorrectAnswer()) {
                isIncorrect = true;
            } else {
                isIncorrect = false;
            }

            if (isIncorrect) {
                destination.add(element);
            }
        }

        return (List)destination;
    }

    public final void increaseAnsweredQuestions() {
        ++this.answeredQuestions;
    }

    public final void increaseCurrentScore() {
        ++this.score;
    }

    /**
     * Answers are cleared before the score is read, so a new game starts with an empty repository
     * and a zero answered count but continues from the game's last score.
     */
    public final void initGame(Game game) {
        Intrinsics.checkParameterIsNotNull(game, "game");
        this.currentGame = game;
        this.clearAnswers();
        Game initializedGame = this.currentGame;
        if (initializedGame != null) {
            this.score = initializedGame.getLastScore();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("currentGame");
            throw null;
        }
    }

    /**
     * Compares the most recent stored answer with the current question's correct index. With no
     * stored answer it returns false without touching currentQuestion, so it does not throw in
     * that case.
     */
    public final boolean isCorrectAnswer() {
        boolean result;
        label19: {
            Answer lastAnswer = this.currentAnswers.findLast();
            if (lastAnswer != null) {
                int answeredIndex = lastAnswer.getIndex();
                Question question = this.currentQuestion;
                if (question == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentQuestion");
                    throw null;
                }

                if (answeredIndex == question.getCorrectAnswer()) {
                    result = true;
                    break label19;
                }
            }

            result = false;
        }

        return result;
    }

    /**
     * Precondition: getAdsInterval() must be nonzero, or the modulo throws ArithmeticException.
     * With an interval of 3, answered counts 3, 6 and 9 give true; 0 also gives true, which
     * shouldShowInterstitial filters out.
     */
    private boolean isAdsIntervalReached() {
        int answered = this.answeredQuestions;
        Game game = this.currentGame;
        if (game == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentGame");
            throw null;
        } else {
            return answered % game.getAdsInterval() == 0;
        }
    }

    public final boolean isSecondChanceAvailable() {
        Game game = this.currentGame;
        if (game != null) {
            return game.hasSecondChance();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("currentGame");
            throw null;
        }
    }

    /**
     * Requires setCurrentQuestion first. The power-ups are copied into a new list before the field
     * is cleared, so the stored answer keeps them while the next question starts with none.
     */
    public final void setCurrentAnsweredIndex(int index) {
        AnswersRepository answersRepository = this.currentAnswers;
        Question question = this.currentQuestion;
        if (question != null) {
            long questionId = question.getId();
            List powerUps = CollectionsKt.toList(this.usedPowerUps);

            answersRepository.add(new Answer(questionId, index, false, powerUps));
            this.usedPowerUps.clear();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("currentQuestion");
            throw null;
        }
    }

    public final void setCurrentQuestion(Question question) {
        Intrinsics.checkParameterIsNotNull(question, "question");
        this.currentQuestion = question;
    }

    /**
     * After a correct answer an interstitial shows only when at least one question has been
     * answered and the count is a multiple of the ads interval, for example interval 5 with 10
     * answered. After a wrong answer, or when nothing is stored yet, it shows only if the game
     * offers no second chance.
     */
    public final boolean shouldShowInterstitial() {
        boolean noSecondChance;
        boolean result;
        if (this.isCorrectAnswer()) {
            int answered = this.answeredQuestions;
            if (answered != 0 && this.isAdsIntervalReached()) {
                result = true;
            } else {
                result = false;
            }
        } else {
            Game game = this.currentGame;
            if (game == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentGame");
                throw null;
            }

            if (!game.hasSecondChance()) {
                noSecondChance = true;
            } else {
                noSecondChance = false;
            }

            result = noSecondChance;
        }

        return result;
    }
}
