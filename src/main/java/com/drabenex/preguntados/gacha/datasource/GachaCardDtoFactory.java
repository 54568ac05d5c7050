/*
 * Turns the two card models into GachaCardDTO objects. One overload delegates to
 * GachaCardDTO.from, and the other repeats that conversion for the model.GachaCard type without
 * setting a status. Neither overload sets serieId, so it stays 0.
 */
package com.drabenex.preguntados.gacha.datasource;

import com.drabenex.preguntados.datasource.dto.enums.RewardType;

public class GachaCardDtoFactory {

    public GachaCardDtoFactory() {

    }

    /**
     * Same preconditions as from: a non-null card and boost, with the boxed values set.
     */
    public GachaCardDTO createFrom(GachaCard card) {
        return GachaCardDTO.from(card);
    }

    /**
     * The card of a VIP machine claim (the API's model.GachaCard, which has no status): the same
     * conversion as GachaCardDTO.from, the status left unset.
     */
    public GachaCardDTO createFrom(com.drabenex.preguntados.model.GachaCard card) {
        GachaCardDTO gachaCard = new GachaCardDTO();
        gachaCard.setId(card.getId());
        gachaCard.setName(card.getName());
        gachaCard.setNumber(card.getNumber());
        // As in from, a rarity or type lookup that returns null leaves that field unset.
        gachaCard.setRarity(GachaCardRarity.get(card.getRarity()));
        gachaCard.setType(GachaCardType.getByString(card.getType()));
        gachaCard.setOccurrences(card.getOccurrences());
        gachaCard.setNew(card.getIsNew());
        gachaCard.setBought(card.getBought());
        // The card's boost must be non-null; it is read three times, once for each boost field.
        GachaBoostDTO boostDto = new GachaBoostDTO();
        boostDto.setAmount(card.getBoost().getAmount());
        boostDto.setTimeToClaim(card.getBoost().getTimeToClaim());
        boostDto.setType(RewardType.get(card.getBoost().getType()));
        gachaCard.setBoost(boostDto);
        return gachaCard;
    }
}
