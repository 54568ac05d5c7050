package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.extrachance;

import com.drabenex.preguntados.extrachance.core.service.ExtraChanceService;
import com.drabenex.preguntados.extrachance.core.service.ExtraChanceServiceProvider;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.service.extrachance.TopicsExtraChanceService;

/**
 * Hands the topics extra chance placement its service: topics games offer no extra chance through
 * it (TopicsExtraChanceService answers empty).
 */
public final class TopicsExtraChanceServiceProvider implements ExtraChanceServiceProvider {

    @Override
    public ExtraChanceService provide() {
        return new TopicsExtraChanceService();
    }
}
