package com.drabenex.preguntados.teamrush.v1.core.service;

import com.drabenex.preguntados.teamrush.v1.core.domain.GameChangeEvent;

import f.b.r;

public interface GameChangeEvents {

    void notify(GameChangeEvent event);

    r<GameChangeEvent> observe();

}
