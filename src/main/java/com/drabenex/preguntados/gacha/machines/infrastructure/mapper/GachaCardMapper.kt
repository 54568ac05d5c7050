/*
 * Converts gacha cards between the network DTOs and the domain model. The enums for status,
 * rarity, type and boost type become their names on the way in. On the way out, the stored strings
 * go back to the DTO constructors.
 */
package com.drabenex.preguntados.gacha.machines.infrastructure.mapper

import com.drabenex.preguntados.gacha.datasource.GachaBoostDTO
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO
import com.drabenex.preguntados.gacha.machines.core.domain.CardBoost
import com.drabenex.preguntados.gacha.machines.core.domain.GachaCard

object GachaCardMapper{

    @JvmStatic
    fun toCard(cardDTO: GachaCardDTO): GachaCard {
        // Number and name are passed in opposite positions to the two constructors, so keep each
        // call matched to its own constructor's parameter order.
        return GachaCard(
            cardDTO.id,
            cardDTO.number,
            cardDTO.name,
            cardDTO.status.name,
            cardDTO.rarity.name,
            cardDTO.occurrences,
            cardDTO.isBought,
            cardDTO.type.name,
            toCardBoost(cardDTO.boost),
            cardDTO.isNew,
            cardDTO.serieId,
            cardDTO.showAnimation()
        )
    }

    @JvmStatic
    fun toDto(card: GachaCard): GachaCardDTO {
        return GachaCardDTO(
            card.id,
            card.name,
            card.number,
            card.status,
            card.rarity,
            card.type,
            card.occurrences,
            toBoostDto(card.boost),
            card.isNew,
            card.serieId,
            card.bought,
            card.showAnimation
        )
    }

    fun toCardBoost(dto: GachaBoostDTO): CardBoost {
        return CardBoost(dto.type.name, dto.amount, dto.timeToClaim)
    }

    fun toBoostDto(boost: CardBoost): GachaBoostDTO {
        return GachaBoostDTO(boost.type, boost.amount, boost.timeToClaim)
    }
}
