package com.drabenex.preguntados.triviathon.gameplay.core.repository;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.info.Info;

import k.a.c0;

public interface InfoRepository {

    /**
     * Takes no key and returns the single Info wrapped in c0.
     */
    c0<Info> find();

}
