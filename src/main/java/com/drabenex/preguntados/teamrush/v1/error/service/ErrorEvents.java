package com.drabenex.preguntados.teamrush.v1.error.service;

import com.drabenex.preguntados.teamrush.v1.error.domain.Error;

import f.b.r;

public interface ErrorEvents {

    void notify(Error error);

    r<Error> observe();

}
