/*
 * Mutable state of one numbered question round. It holds the question, the player's chosen answer
 * and whether a right-answer use was spent. Once finish runs, it also holds the correct answer and
 * the answer statistics. Rounds collects these objects and queries hasResult and playerAnsweredOk
 * on them.
 */
package com.drabenex.preguntados.survival.v2.core.domain;

import kotlin.jvm.internal.Intrinsics;

public final class Round {
    /**
     * Null until finish or setCorrectAnswer runs.
     */
    private Game.QuestionAnswer correctAnswer;
    private final int number;
    private Game.QuestionAnswer playerAnswer;
    private boolean playerUsedRightAnswer;
    private final Question question;
    private QuestionStatistics questionStatistics;

    public Round(int number, Question question) {
        Intrinsics.checkNotNullParameter(question, "question");
        this.number = number;
        this.question = question;
    }

    /**
     * Pairs the correct answer id with this round's own question id, so hasResult becomes true
     * afterwards. For example, question 7 with correct id 3 yields an answer for question 7.
     */
    public final void finish(long correctAnswerId, QuestionStatistics questionStatistics) {
        this.correctAnswer = new Game.QuestionAnswer(this.question.getId(), correctAnswerId);
        this.questionStatistics = questionStatistics;
    }

    public final Game.QuestionAnswer getCorrectAnswer() {
        return this.correctAnswer;
    }

    public final int getNumber() {
        return this.number;
    }

    public final Game.QuestionAnswer getPlayerAnswer() {
        return this.playerAnswer;
    }

    public final boolean getPlayerUsedRightAnswer() {
        return this.playerUsedRightAnswer;
    }

    public final Question getQuestion() {
        return this.question;
    }

    public final QuestionStatistics getQuestionStatistics() {
        return this.questionStatistics;
    }

    /**
     * True only when a correct answer exists and it refers to this round's question. A correct
     * answer set through setCorrectAnswer with another question id leaves this false.
     */
    public final boolean hasResult() {
        long id = this.question.getId();
        Game.QuestionAnswer questionAnswer = this.correctAnswer;
        return questionAnswer != null && id == questionAnswer.getQuestionId();
    }

    public final boolean playerAnsweredOk() {
        // Uses a non-short-circuit OR. A spent right-answer use counts as correct whatever answer
        // was chosen. Otherwise the player answer must equal the correct one under Kotlin's
        // null-safe equality.
        return this.playerUsedRightAnswer | Intrinsics.areEqual(this.playerAnswer, this.correctAnswer);
    }

    /**
     * Replaces any earlier answer; the question id comes from this round, not from the caller.
     */
    public final void savePlayerAnswer(long answerId) {
        this.playerAnswer = new Game.QuestionAnswer(this.question.getId(), answerId);
    }

    public final void saveRightAnswerUse() {
        this.playerUsedRightAnswer = true;
    }

    public final void setCorrectAnswer(Game.QuestionAnswer questionAnswer) {
        this.correctAnswer = questionAnswer;
    }

    public final void setPlayerAnswer(Game.QuestionAnswer questionAnswer) {
        this.playerAnswer = questionAnswer;
    }

    public final void setPlayerUsedRightAnswer(boolean playerUsedRightAnswer) {
        this.playerUsedRightAnswer = playerUsedRightAnswer;
    }

    public final void setQuestionStatistics(QuestionStatistics questionStatistics) {
        this.questionStatistics = questionStatistics;
    }
}
