/*
 * Converts gacha cards in both directions between the datasource DTO and the domain GachaCard,
 * including the nested boost. Going to the domain, the DTO's status, rarity, type and boost type
 * are turned into their name() strings. Going back, the domain values are passed straight to the
 * DTO constructors. The static toCard and toDto reach the private boost converters through the
 * INSTANCE singleton.
 */
package com.drabenex.preguntados.gacha.machines.infrastructure.mapper;

import com.drabenex.preguntados.gacha.datasource.GachaBoostDTO;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.machines.core.domain.CardBoost;
import com.drabenex.preguntados.gacha.machines.core.domain.GachaCard;

public final class GachaCardMapper {

    /**
     * Lets the static conversion methods call the private instance boost converters.
     */
    public static final GachaCardMapper INSTANCE = new GachaCardMapper();

    private GachaCardMapper() {
    }

    private final CardBoost toCardBoost(GachaBoostDTO dto) {
        // A null dto or a null boost type throws NullPointerException here. A non-null type enum
        // becomes its name string.
        return new CardBoost(dto.getType().name(), dto.getAmount(), dto.getTimeToClaim());
    }

    public static final GachaCard toCard(GachaCardDTO cardDTO) {
        long id = cardDTO.getId();
        String number = cardDTO.getNumber();
        String name = cardDTO.getName();
        String status = cardDTO.getStatus().name();
        String rarity = cardDTO.getRarity().name();
        int occurrences = cardDTO.getOccurrences();
        boolean bought = cardDTO.isBought();
        String type = cardDTO.getType().name();
        GachaCardMapper mapper = GachaCardMapper.INSTANCE;
        GachaBoostDTO boost = cardDTO.getBoost();
        // The boost is always converted, so a card DTO whose getBoost() returns null fails inside
        // toCardBoost.
        CardBoost cardBoost = mapper.toCardBoost(boost);
        boolean isNew = cardDTO.isNew();
        return new GachaCard(id, number, name, status, rarity, occurrences, bought, type, cardBoost, isNew, cardDTO.getSerieId(), cardDTO.showAnimation());
    }

    public static final GachaCardDTO toDto(GachaCard card) {
        // The boost is converted back through toBoostDto on the singleton, so a card with a null
        // boost throws NullPointerException there.
        return new GachaCardDTO(card.getId(), card.getName(), card.getNumber(), card.getStatus(), card.getRarity(), card.getType(), card.getOccurrences(), GachaCardMapper.INSTANCE.toBoostDto(card.getBoost()), card.isNew(), card.getSerieId(), card.getBought(), card.getShowAnimation());
    }

    private final GachaBoostDTO toBoostDto(CardBoost boost) {
        return new GachaBoostDTO(boost.getType(), boost.getAmount(), boost.getTimeToClaim());
    }
}
