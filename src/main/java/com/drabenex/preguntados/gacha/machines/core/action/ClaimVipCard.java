/*
 * Wraps the service's VIP card claim as an action with no arguments: a caller builds it with a
 * service, then calls build to get the claimed card as a Single.
 */
package com.drabenex.preguntados.gacha.machines.core.action;

import com.drabenex.preguntados.model.RetrieveGachaCard;
import com.drabenex.preguntados.gacha.machines.core.service.GachaMachinesService;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public class ClaimVipCard {
    private final GachaMachinesService machinesService;

    public ClaimVipCard(GachaMachinesService machinesService) {
        // Rejects a null service when the action is built.
        Intrinsics.checkParameterIsNotNull(machinesService, "machinesService");
        this.machinesService = machinesService;
    }

    public Single<RetrieveGachaCard> build() {
        return machinesService.claimVipCard();
    }
}
