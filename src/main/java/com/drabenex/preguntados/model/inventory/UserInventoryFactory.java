/*
 * Turns a UserInventoryDTO into a UserInventory after checking it. createUserInventory runs the
 * validators in a fixed order, and the first broken rule throws InvalidUserInventoryException, so
 * no inventory is built from an invalid DTO. Every validator reports through one private helper
 * that always throws, so a failed rule ends the call at that point.
 */
package com.drabenex.preguntados.model.inventory;

import androidx.annotation.NonNull;
import com.annimon.stream.Optional;

import com.drabenex.preguntados.datasource.dto.GemsInventoryDTO;
import com.drabenex.preguntados.datasource.dto.LivesInventoryDTO;
import com.drabenex.preguntados.datasource.dto.UserInventoryDTO;
import com.drabenex.preguntados.datasource.dto.GachaInventoryDTO;
import com.drabenex.preguntados.model.inventory.core.domain.UserInventory;
import com.drabenex.preguntados.model.inventory.core.exception.InvalidUserInventoryException;

public class UserInventoryFactory {

    /**
     * Always throws. The validators rely on this to stop before reading from a null DTO, since
     * their null checks do not return on their own.
     */
    private void throwToInvalidUserInventory(final String errorMessage) throws InvalidUserInventoryException {
        throw new InvalidUserInventoryException(errorMessage);
    }

    /**
     * Zero passes and only values below zero fail. For example, 0 coins is accepted and -1 throws.
     */
    private void validateCoinsQuantity(final long coins) throws InvalidUserInventoryException {
        if (coins < 0) {
            throwToInvalidUserInventory("La cantidad de monedas no puede ser negativa");
        }
    }

    private void validateExtraShotsQuantity(final int shots) throws InvalidUserInventoryException {
        if (shots < 0) {
            throwToInvalidUserInventory("La cantidad de tiros extra no puede ser negativa");
        }
    }

    /**
     * A null gacha inventory throws before its duplicate card count is read. Zero duplicates pass.
     */
    private void validateGachaInventory(final GachaInventoryDTO gachaInventoryDTO) throws InvalidUserInventoryException {
        if (gachaInventoryDTO == null) {
            throwToInvalidUserInventory("Inventario de gacha nulo");
        }
        if (gachaInventoryDTO.getDuplicateCards() < 0) {
            throwToInvalidUserInventory("La cantidad de cartas repetidas no puede ser menor a 0");
        }
    }

    private void validateGemsInventory(final GemsInventoryDTO gemsInventoryDto) throws InvalidUserInventoryException {
        if (gemsInventoryDto == null) {
            throwToInvalidUserInventory("Inventario de gemas nulo");
        }
        if (gemsInventoryDto.getQuantity() < 0) {
            throwToInvalidUserInventory("La cantidad de gemas no puede ser un valor negativo");
        }
        if (gemsInventoryDto.getPoints() < 0) {
            throwToInvalidUserInventory("La cantidad de GemPoints no puede ser un valor negativo");
        }
    }

    /**
     * Quantity, limit and next increment are each checked alone. No rule compares quantity with
     * limit, so 7 lives with a limit of 5 passes.
     */
    private void validateLivesInventory(final LivesInventoryDTO livesInventoryDto) throws InvalidUserInventoryException {
        if (livesInventoryDto == null) {
            throwToInvalidUserInventory("Inventario de vidas nulo");
        }
        if (livesInventoryDto.getQuantity() < 0) {
            throwToInvalidUserInventory("La cantidad de vidas no puede ser negativa");
        }
        if (livesInventoryDto.getLimit() < 0) {
            throwToInvalidUserInventory("El limite de vidas no puede ser negativo");
        }
        if (livesInventoryDto.getNextIncrement() < 0) {
            throwToInvalidUserInventory("El siguiente incremento de vidas no puede ser negativo");
        }
    }

    @NonNull
    public UserInventory createUserInventory(final UserInventoryDTO userInventoryDto) throws InvalidUserInventoryException {
        // The order decides which message the caller gets when several rules fail: coins first,
        // then extra shots, lives, gems and gacha. A null DTO fails here with NullPointerException
        // instead of the inventory exception.
        validateCoinsQuantity(userInventoryDto.getCoins());
        validateExtraShotsQuantity(userInventoryDto.getExtraShots());
        validateLivesInventory(userInventoryDto.getLivesInventoryDto());
        validateGemsInventory(userInventoryDto.getGemsInventoryDto());
        validateGachaInventory(userInventoryDto.getGachaInventoryDto());

        // Right answers, free second chances and credits are copied without a range check, so a
        // negative credit count reaches UserInventory unchanged. The nested DTOs are read again
        // here; they were found non-null during validation.
        return new UserInventory(
                userInventoryDto.getCoins(),
                userInventoryDto.getExtraShots(),
                userInventoryDto.getRightAnswers(),
                userInventoryDto.getFreeSecondChances(),
                userInventoryDto.getCredits(),
                userInventoryDto.getLivesInventoryDto().getQuantity(),
                userInventoryDto.getLivesInventoryDto().getLimit(),
                userInventoryDto.getLivesInventoryDto().getNextIncrement(),
                userInventoryDto.getLivesInventoryDto().isUnlimitedLives(),
                userInventoryDto.getGemsInventoryDto().getQuantity(),
                userInventoryDto.getGemsInventoryDto().getPoints(),
                userInventoryDto.getGachaInventoryDto().getDuplicateCards(),
                Optional.empty());
    }
}
