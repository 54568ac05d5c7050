/*
 * Each case turns a JSON fragment into the DTO with Gson and hands it to the factory, which either
 * gives the amounts or throws InvalidUserInventoryException. The refused cases leave out the gacha
 * part or make coins or duplicate cards negative.
 */
package com.drabenex.preguntados.economy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.drabenex.preguntados.datasource.dto.UserInventoryDTO;
import com.drabenex.preguntados.model.inventory.core.domain.UserInventory;
import com.drabenex.preguntados.model.inventory.UserInventoryFactory;
import com.drabenex.preguntados.model.inventory.core.exception.InvalidUserInventoryException;
import com.google.gson.Gson;

import org.junit.Test;

/**
 * The checks that the inventory read by preguntados://refresh_resources passes before the app takes its amounts (an
 * invalid one leaves the app's amounts as they were).
 */
public class InventoryValidationTest {

    /**
     * Shared lives and gems fields with no comma at either end; callers add the commas around it.
     */
    private static final String LIVES_AND_GEMS = "\"lives\":{\"quantity\":5,\"limit\":5},\"gems\":{\"quantity\":3,\"points\":0}";

    /**
     * Wraps the fields in braces so each case writes only the fields it needs.
     */
    private static UserInventoryDTO inventory(String json) {
        return new Gson().fromJson("{" + json + "}", UserInventoryDTO.class);
    }

    @Test
    public void aCompleteInventoryGivesItsAmounts() throws Exception {
        UserInventory inventory = new UserInventoryFactory().createUserInventory(
                inventory("\"coins\":77,\"credits\":2," + LIVES_AND_GEMS + ",\"gacha\":{\"duplicate_cards\":4}"));

        assertEquals(77, inventory.getCoinsQuantity());
        assertEquals(3, inventory.getGemsQuantity());
        assertEquals(5, inventory.getLivesQuantity());
        // Duplicate cards are read from gacha.duplicate_cards.
        assertEquals(4, inventory.getDuplicateCardsQuantity());
    }

    @Test
    public void anInventoryWithoutItsGachaPartOrWithNegativeAmountsIsRefused() {
        UserInventoryFactory factory = new UserInventoryFactory();

        // Like the complete inventory but with no gacha part and no credits.
        assertThrows(InvalidUserInventoryException.class, () -> factory.createUserInventory(inventory("\"coins\":77," + LIVES_AND_GEMS)));
        assertThrows(InvalidUserInventoryException.class, () -> factory.createUserInventory(
                inventory("\"coins\":-1," + LIVES_AND_GEMS + ",\"gacha\":{\"duplicate_cards\":0}")));
        // Coins are valid here, so the refusal comes from the negative duplicate cards alone.
        assertThrows(InvalidUserInventoryException.class, () -> factory.createUserInventory(
                inventory("\"coins\":1," + LIVES_AND_GEMS + ",\"gacha\":{\"duplicate_cards\":-2}")));
    }
}
