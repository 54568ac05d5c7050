package com.drabenex.preguntados.singlemode.v4.question.image.core.actions;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Game;
import com.drabenex.preguntados.singlemode.v4.question.image.core.repository.GameRepository;
import com.drabenex.preguntados.singlemode.v4.question.image.core.repository.QuestionRepository;

import io.reactivex.Single;
import k.a.l0.f_2;

import m.f0.d.m_2;

/**
 * Starts a game by emptying the question store, then loading the game and storing its questions
 * for GetQuestion to read.
 */
public final class CreateGame {
    private final GameRepository gamesRepository;
    private final QuestionRepository questionsRepository;

    public CreateGame(GameRepository gamesRepository, QuestionRepository questionsRepository) {
        m_2.c(gamesRepository, "gamesRepository");
        m_2.c(questionsRepository, "questionsRepository");
        this.gamesRepository = gamesRepository;
        this.questionsRepository = questionsRepository;
    }

    public final Single<Game> build() {
        // This runs on every build() call, before the game lookup, so questions from an earlier
        // game never mix with new ones.
        questionsRepository.clear();
        Single<Game> c = gamesRepository.find().p(new f_2<Game>() {
            @Override
            public final void accept(Game game) {
                m_2.c(game, "game");
                CreateGame.this.questionsRepository.put(game.getQuestions());
            }
        });
        m_2.b(c, "gamesRepository.find().d\u2026ory.put(game.questions) }");
        return c;
    }
}
