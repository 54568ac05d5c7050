/*
 * Supplies the shared DtoPersistenceManager singleton as a zero-argument function, so
 * QuestionsFactoryRetrofitService can resolve it lazily on first use rather than when it is
 * constructed.
 */
package com.drabenex.preguntados.questionsfactory.config.infrastructure.service;

import com.drabenex.gamescommon.datasource.DtoPersistenceManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DtoManagerProvider extends Lambda<DtoPersistenceManager> implements Function0<DtoPersistenceManager> {
    public static final DtoManagerProvider INSTANCE = new DtoManagerProvider();

    DtoManagerProvider() {
        super(0);
    }

    @Override
    public final DtoPersistenceManager invoke() {
        return DtoPersistenceManager.getInstance();
    }
}
