package com.drabenex.preguntados.singlemode.v3.core.services;

import com.drabenex.preguntados.singlemode.v3.core.domain.Answer;
import com.drabenex.preguntados.singlemode.v3.core.domain.Game;

import j.a.c0;

import java.util.List;

public interface SendAnswersService {
    c0<Game> send(List<Answer> answers);

}
