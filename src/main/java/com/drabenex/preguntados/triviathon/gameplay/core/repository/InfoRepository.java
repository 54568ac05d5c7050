package com.drabenex.preguntados.triviathon.gameplay.core.repository;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.info.Info;

import io.reactivex.Single;
public interface InfoRepository {

    /**
     * Takes no key and returns the single Info wrapped in Single.
     */
    Single<Info> find();

}
