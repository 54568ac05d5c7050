package com.drabenex.preguntados.singlemode.v4.question.image.core.services;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Answer;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Game;

import java.util.List;

import k.a.c0;

public interface SendAnswersService {

    /**
     * Receives every answer in one call despite the singular parameter name.
     */
    c0<Game> send(List<Answer> answer);
}
