/*
 * Declares the two claims the actions delegate to: a card claim on one machine for an amount,
 * returning a list of cards, and a VIP claim returning one retrieved card. Both return Singles.
 */
package com.drabenex.preguntados.gacha.machines.core.service;

import com.drabenex.preguntados.model.RetrieveGachaCard;
import com.drabenex.preguntados.gacha.machines.core.domain.GachaCard;

import io.reactivex.Single;

import java.util.List;

public interface GachaMachinesService {
    Single<List<GachaCard>> claimCards(long machineId, int amount);

    Single<RetrieveGachaCard> claimVipCard();
}
