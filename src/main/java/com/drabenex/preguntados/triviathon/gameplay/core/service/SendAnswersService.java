package com.drabenex.preguntados.triviathon.gameplay.core.service;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Answer;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;

import java.util.List;

import k.a.c0;

/**
 * send takes the full list of answers and yields a Game, not a plain acknowledgement.
 */
public interface SendAnswersService {

    c0<Game> send(List<Answer> answers);
}
