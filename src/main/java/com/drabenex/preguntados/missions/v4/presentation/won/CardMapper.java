/*
 * Maps a missions card reward to a gacha card DTO marked as obtained and of normal type, through
 * one stateless shared instance.
 */
package com.drabenex.preguntados.missions.v4.presentation.won;

import com.drabenex.preguntados.gacha.datasource.GachaBoostDTO;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaCardStatus;
import com.drabenex.preguntados.gacha.datasource.GachaCardType;
import com.drabenex.preguntados.missions.v4.infraestructure.representation.CardReward;

public final class CardMapper {
    public static final CardMapper INSTANCE = new CardMapper();

    private CardMapper() {

    }

    private final boolean isSingleOccurrence(CardReward reward) {
        return reward.getOccurrences() == 1;
    }

    /**
     * Copies id, name, number, rarity and occurrences, and rebuilds the boost from three
     * getBoost() calls, so the boost must not be null. The flag after the boost comes from
     * isSingleOccurrence: 1 occurrence gives true, 3 give false. The trailing 0L, false and true
     * are the same for every reward.
     */
    public final GachaCardDTO asGachaCard(CardReward cardReward) {
        return new GachaCardDTO(cardReward.getId(), cardReward.getName(), cardReward.getNumber(),
            GachaCardStatus.OBTAINED.toString(), cardReward.getRarity(),
            GachaCardType.NORMAL.toString(), cardReward.getOccurrences(),
            new GachaBoostDTO(cardReward.getBoost().getType(), cardReward.getBoost().getAmount(),
                cardReward.getBoost().getTimeToClaim()),
            isSingleOccurrence(cardReward), 0L, false, true);
    }
}
