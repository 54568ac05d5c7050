/*
 * Wraps the machine service's card claim as an action: a caller builds it with a service, then
 * calls build with a machine id and an amount to get the claimed cards as a Single.
 */
package com.drabenex.preguntados.gacha.machines.core.action;

import com.drabenex.preguntados.gacha.machines.core.domain.GachaCard;
import com.drabenex.preguntados.gacha.machines.core.service.GachaMachinesService;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public class ClaimCards {
    private final GachaMachinesService machinesService;

    public ClaimCards(GachaMachinesService machinesService) {
        // Rejects a null service when the action is built, not at the first claim.
        Intrinsics.checkParameterIsNotNull(machinesService, "machinesService");
        this.machinesService = machinesService;
    }

    /**
     * Passes the arguments straight to the service, so any checks on the id or amount are the
     * service's.
     */
    public Single<List<GachaCard>> build(long machineId, int amount) {
        return machinesService.claimCards(machineId, amount);
    }
}
