package com.drabenex.preguntados.questionsfactory.config.infrastructure.service;

import com.drabenex.gamescommon.datasource.DtoPersistenceManager;

import m.f0.c.a;
import m.f0.d.n_2;

/**
 * Supplies the persistence manager used by QuestionsFactoryRetrofitService.
 */
final class DtoManagerProvider extends n_2<DtoPersistenceManager> implements a<DtoPersistenceManager> {
    public static final DtoManagerProvider INSTANCE = new DtoManagerProvider();

    DtoManagerProvider() {
        super(0);
    }

    /**
     * Calls DtoPersistenceManager.getInstance() each time it is invoked.
     */
    @Override
    public final DtoPersistenceManager invoke() {
        return DtoPersistenceManager.getInstance();
    }
}
