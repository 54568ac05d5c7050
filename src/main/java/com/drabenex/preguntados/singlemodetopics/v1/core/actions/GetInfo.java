package com.drabenex.preguntados.singlemodetopics.v1.core.actions;

import c.b.ae;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.info.Info;
import com.drabenex.preguntados.singlemodetopics.v1.core.repository.InfoRepository;

import d.d.b.m;

public class GetInfo {

    private final InfoRepository infoRepository;

    public GetInfo(InfoRepository infoRepository) {
        m.b(infoRepository, "infoRepository");
        this.infoRepository = infoRepository;
    }

    /**
     * Forwards the repository result unchanged; this action keeps no cache.
     */
    public ae<Info> build() {
        return infoRepository.find();
    }
}
