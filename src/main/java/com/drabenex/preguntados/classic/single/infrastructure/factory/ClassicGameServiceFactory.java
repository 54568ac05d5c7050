/*
 * Builds ExtraChanceService instances for the classic single-player game, wiring an
 * ExtraChanceClassicGameService to three extra-chance actions from ExtraChanceFactory; the private
 * constructor leaves INSTANCE as the only instance.
 */
package com.drabenex.preguntados.classic.single.infrastructure.factory;

import com.drabenex.preguntados.classic.single.domain.service.ExtraChanceService;
import com.drabenex.preguntados.classic.single.infrastructure.service.ExtraChanceClassicGameService;
import com.drabenex.preguntados.extrachance.core.ExtraChanceFactory;

public final class ClassicGameServiceFactory {
    public static final ClassicGameServiceFactory INSTANCE = new ClassicGameServiceFactory();

    private ClassicGameServiceFactory() {
    }

    public final ExtraChanceService createExtraChanceService() {
        // Each call creates a new service and new actions; the enabled check comes from a static
        // factory method, the other two through ExtraChanceFactory.INSTANCE.
        return new ExtraChanceClassicGameService(ExtraChanceFactory.createIsExtraChanceEnabled(), ExtraChanceFactory.INSTANCE.createSaveExtraChance(), ExtraChanceFactory.INSTANCE.createGetExtraChanceQuestion());
    }
}
