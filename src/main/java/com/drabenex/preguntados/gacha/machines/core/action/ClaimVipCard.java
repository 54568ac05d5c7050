package com.drabenex.preguntados.gacha.machines.core.action;

import com.drabenex.preguntados.gacha.datasource.RetrieveGachaCard;
import com.drabenex.preguntados.gacha.machines.core.service.GachaMachinesService;

import f.b.a0;

import g.f0.d.m;

/**
 * Calls GachaMachinesService.claimVipCard. The user id is given to the service when it is built,
 * so build takes no arguments.
 */
public class ClaimVipCard {
    private final GachaMachinesService machinesService;

    public ClaimVipCard(GachaMachinesService machinesService) {
        m.b(machinesService, "machinesService");
        this.machinesService = machinesService;
    }

    public a0<RetrieveGachaCard> build() {
        return machinesService.claimVipCard();
    }
}
