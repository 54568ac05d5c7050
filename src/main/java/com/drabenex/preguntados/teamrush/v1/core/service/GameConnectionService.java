package com.drabenex.preguntados.teamrush.v1.core.service;

import f.b.b_2;

public interface GameConnectionService {

    b_2 connect();

    b_2 disconnect();
}
