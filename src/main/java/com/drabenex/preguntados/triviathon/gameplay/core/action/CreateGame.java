package com.drabenex.preguntados.triviathon.gameplay.core.action;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;
import com.drabenex.preguntados.triviathon.gameplay.core.repository.GameRepository;
import com.drabenex.preguntados.triviathon.gameplay.core.repository.QuestionRepository;

import k.a.c0;
import k.a.l0.f_2;

import m.f0.d.m_2;

public final class CreateGame {

    private final GameRepository gamesRepository;
    private final QuestionRepository questionsRepository;

    public CreateGame(GameRepository gamesRepository, QuestionRepository questionsRepository) {
        m_2.c(gamesRepository, "gamesRepository");
        m_2.c(questionsRepository, "questionsRepository");
        this.gamesRepository = gamesRepository;
        this.questionsRepository = questionsRepository;
    }

    public final c0<Game> invoke() {
        // Runs as soon as invoke() is called, before any game is found. Old questions are
        // therefore dropped even if the returned result is never used or fails.
        questionsRepository.clear();
        c0<Game> single = gamesRepository.find().p(new f_2<Game>() {
            @Override
            public final void accept(Game game) {
                m_2.c(game, "game");
                // The stored questions are exactly the found game's list, which replaces the
                // cleared ones.
                questionsRepository.put(game.getQuestions());
            }
        });
        m_2.b(single, "gamesRepository.find().d…ory.put(game.questions) }");
        return single;
    }
}
