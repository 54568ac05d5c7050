/*
 * Holds a game's questions together with a fixed reward list.
 */
package com.drabenex.triviaintro.domain.model;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class Game {
    /**
     * Every Game gets the same three rewards, 2000 Coin, 150 Credit and 3 RightAnswer, whatever
     * its questions; the list is built per instance.
     */
    private final List<Reward> defaultRewards = CollectionsKt.listOf(new Reward(Reward.Type.Coin, 2000),
            new Reward(Reward.Type.Credit, 150), new Reward(Reward.Type.RightAnswer, 3));
    private final List<Question> questions;

    public Game(List<Question> questions) {
        Intrinsics.checkParameterIsNotNull(questions, "questions");
        this.questions = questions;
    }

    public final List<Question> getQuestions() {
        return questions;
    }

    public final List<Reward> getRewards() {
        return defaultRewards;
    }
}
