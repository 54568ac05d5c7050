/*
 * Singleton that assembles an ExtraChanceClassicGameService from the save and question actions
 * supplied by ExtraChanceFactory.INSTANCE.
 */
package com.drabenex.preguntados.extrachance.core.domain.factory;

import com.drabenex.preguntados.extrachance.core.ExtraChanceFactory;
import com.drabenex.preguntados.extrachance.core.service.ExtraChanceClassicGameService;
import com.drabenex.preguntados.extrachance.core.service.ExtraChanceClassicService;

public final class ExtraChanceClassicServiceFactory {

    public static final ExtraChanceClassicServiceFactory INSTANCE = new ExtraChanceClassicServiceFactory();

    private ExtraChanceClassicServiceFactory() {
        // do nothing
    }

    public final ExtraChanceClassicService createExtraChanceService() {
        // The constructor takes the save action first and the question action second, matching the
        // order of the calls here; a new service object is built on each call.
        return new ExtraChanceClassicGameService(ExtraChanceFactory.INSTANCE.createSaveExtraChance(),
                ExtraChanceFactory.INSTANCE.createGetExtraChanceQuestion()
                );
    }

}
