package com.drabenex.preguntados.extrachance.core.domain.action.classic;

import io.reactivex.Single;

import com.drabenex.preguntados.datasource.dto.ExtraChanceDTO;
import com.drabenex.preguntados.extrachance.core.service.ExtraChanceClassicService;

import kotlin.jvm.internal.Intrinsics;

public final class IsExtraChanceEnabled {
    private final ExtraChanceClassicService classicService;

    /**
     * IsExtraChanceEnabled constructor.
     *
     * @param service Extra Chance Service to be used to retrieve data.
     */
    public IsExtraChanceEnabled(ExtraChanceClassicService service) {
        Intrinsics.checkParameterIsNotNull(service, "service");
        this.classicService = service;
    }

    /**
     * It executes the behavior.
     *
     * @return A Boolean result to indicate whether the extra chance can be used.
     */
    public final Single<Boolean> invoke(ExtraChanceDTO extraChanceDTO) {
        // The result comes straight from the classic service. This class adds no eligibility rule
        // of its own, so any change to the rule belongs in the service.
        return classicService.isEnabled(extraChanceDTO);
    }
}
