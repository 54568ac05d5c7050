/*
 * Tests GachaCardDtoFactory.createFrom, which turns a GachaCard parsed by Gson from the API's JSON
 * into a GachaCardDTO. A full card must keep every field, with rarity, type and boost reward type
 * mapped to the DTO's enums. Names the enums do not hold come out as null rather than failing. A
 * card with no boost object makes the conversion throw.
 */
package com.drabenex.preguntados.gacha.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drabenex.preguntados.datasource.dto.enums.RewardType;
import com.drabenex.preguntados.model.GachaCard;
import com.google.gson.Gson;

import org.junit.Test;

/**
 * The card of a VIP machine claim (the API's model.GachaCard) becomes the card the VIP machine shows.
 */
public class GachaCardDtoFactoryTest {

    private final GachaCardDtoFactory factory = new GachaCardDtoFactory();

    /**
     * Gson fills the model from snake_case keys such as is_new and time_to_claim, which the
     * assertions below read back through the DTO.
     */
    private static GachaCard card(String json) {
        return new Gson().fromJson(json, GachaCard.class);
    }

    @Test
    public void vipClaimCardKeepsItsFieldsAndBoost() {
        GachaCardDTO dto = factory.createFrom(card("{\"id\":7,\"number\":\"12\",\"name\":\"owl\",\"rarity\":\"GOLD\",\"occurrences\":2,"
                + "\"bought\":true,\"type\":\"SUPER\",\"is_new\":false,\"boost\":{\"type\":\"GEMS\",\"amount\":3,\"time_to_claim\":7200}}"));

        assertEquals(7L, dto.getId());
        assertEquals("12", dto.getNumber());
        assertEquals("owl", dto.getName());
        assertEquals(GachaCardRarity.GOLD, dto.getRarity());
        assertEquals(GachaCardType.SUPER, dto.getType());
        assertEquals(2, dto.getOccurrences());
        assertTrue(dto.isBought());
        assertFalse(dto.isNew());
        assertEquals(RewardType.GEMS, dto.getBoost().getType());
        assertEquals(3, dto.getBoost().getAmount());
        assertEquals(7200L, dto.getBoost().getTimeToClaim());
        // The claim card carries no status, so the DTO's status stays null.
        assertNull(dto.getStatus());
    }

    @Test
    public void unknownRarityTypeAndRewardAreLeftUnset() {
        // PLATINUM, MEGA and STARS are names outside the enums the DTO uses; is_new and the other
        // fields still convert.
        GachaCardDTO dto = factory.createFrom(card("{\"id\":1,\"rarity\":\"PLATINUM\",\"occurrences\":0,\"bought\":false,\"type\":\"MEGA\","
                + "\"is_new\":true,\"boost\":{\"type\":\"STARS\",\"amount\":1,\"time_to_claim\":60}}"));

        assertNull(dto.getRarity());
        assertNull(dto.getType());
        assertNull(dto.getBoost().getType());
        assertTrue(dto.isNew());
    }

    /**
     * With no boost object in the JSON, the test expects createFrom to throw NullPointerException
     * instead of returning a card without a boost.
     */
    @Test(expected = NullPointerException.class)
    public void cardWithoutBoostIsRefused() {
        factory.createFrom(card("{\"id\":1,\"occurrences\":0,\"bought\":false,\"is_new\":false}"));
    }
}
