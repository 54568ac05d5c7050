package com.drabenex.preguntados.ladder.core.action;

import com.drabenex.preguntados.ladder.core.domain.model.SupportedFeatures;
import com.drabenex.preguntados.ladder.core.domain.service.LadderService;
import com.drabenex.preguntados.ladder.presentation.notification.AvailableFeatureChangedRepository;

import k.a.c0;
import k.a.l0.f_2;

import m.f0.d.m_2;

public final class GetSupportedFeatures {

    private final LadderService ladderService;
    private final AvailableFeatureChangedRepository availableFeatureChangedRepository;

    public GetSupportedFeatures(LadderService ladderService,
                                AvailableFeatureChangedRepository availableFeatureChangedRepository) {
        m_2.c(ladderService, "ladderService");
        m_2.c(availableFeatureChangedRepository, "availableFeatureChangedRepository");
        this.ladderService = ladderService;
        this.availableFeatureChangedRepository = availableFeatureChangedRepository;
    }

    /**
     * A null remaining time writes nothing, so any value stored earlier stays in place.
     */
    private final void saveRemainingTime(SupportedFeatures supportedFeatures) {
        Long remainingAvailableTimeInSeconds = supportedFeatures.remainingAvailableTimeInSeconds();
        if (remainingAvailableTimeInSeconds != null) {
            this.availableFeatureChangedRepository.putRemainingTime(remainingAvailableTimeInSeconds.longValue());
        }
    }

    /**
     * Only the remaining time is saved as a side effect; the supported features themselves are not
     * stored.
     */
    public final c0<SupportedFeatures> invoke() {
        c0<SupportedFeatures> single = this.ladderService.getSupportedFeatures().p(
                new f_2<SupportedFeatures>() {
                    @Override
                    public final void accept(SupportedFeatures supportedFeatures) {
                        GetSupportedFeatures action = GetSupportedFeatures.this;
                        m_2.b(supportedFeatures, "it");
                        action.saveRemainingTime(supportedFeatures);
                    }
                });
        m_2.b(single, "ladderService.getSupport…ime(it)\n                }");
        return single;
    }
}
