package com.drabenex.preguntados.singlemode.v4.question.image.core.repository;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.info.Info;

import k.a.c0;

public interface InfoRepository {

    /**
     * Takes no identifier, so implementations decide which info to return.
     */
    c0<Info> find();
}
