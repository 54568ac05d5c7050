/*
 * Action that asks the extra-chance service whether extra chance is enabled for the given
 * ExtraChanceDTO and returns the service's ae<Boolean> as is.
 */
package com.drabenex.preguntados.classic.single.domain.action;

import c.b.ae;

import com.drabenex.preguntados.classic.single.domain.service.ExtraChanceService;
import com.drabenex.preguntados.datasource.dto.ExtraChanceDTO;

public final class IsExtraChanceEnabled
{
    private final ExtraChanceService extraChanceService;

    public IsExtraChanceEnabled(final ExtraChanceService service)
    {
        this.extraChanceService = service;
    }

    /**
     * The argument is passed straight through, with no null check here.
     */
    public final ae<Boolean> invoke(final ExtraChanceDTO info)
    {
        return this.extraChanceService.isEnabled(info);
    }

}
