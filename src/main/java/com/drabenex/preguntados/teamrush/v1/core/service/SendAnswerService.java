package com.drabenex.preguntados.teamrush.v1.core.service;

import com.drabenex.preguntados.teamrush.v1.core.domain.Game;

import f.b.b_2;

public interface SendAnswerService {

    b_2 send(Game.QuestionAnswer answer);

}
