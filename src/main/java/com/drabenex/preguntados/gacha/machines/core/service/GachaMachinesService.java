package com.drabenex.preguntados.gacha.machines.core.service;

import com.drabenex.preguntados.gacha.datasource.RetrieveGachaCard;
import com.drabenex.preguntados.gacha.machines.core.domain.GachaCard;

import f.b.a0;

import java.util.List;

/**
 * The interface the claim actions depend on. The factory supplies GachaMachinesApiService as the
 * implementation.
 */
public interface GachaMachinesService {
    a0<List<GachaCard>> claimCards(long machineId, int amount);

    a0<RetrieveGachaCard> claimVipCard();
}
