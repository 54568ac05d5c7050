/*
 * Supplies the user's inventory, fetching it from InventoryService and caching it in a static
 * field shared by all instances. A fetched DTO is validated and converted, then pushed to gems,
 * right answers, credits and coins through their update actions and trackers before it is cached.
 * A failure anywhere in that chain yields a FakeUserInventory instead of an error, and that
 * fallback is not cached.
 */
package com.drabenex.preguntados.model.inventory;

import com.drabenex.preguntados.core.action.credits.UpdateCredits;
import com.drabenex.preguntados.core.domain.credits.event.CreditsBalanceTrackEvent;
import com.drabenex.preguntados.datasource.dto.UserInventoryDTO;
import com.drabenex.preguntados.economy.core.domain.action.coins.UpdateCoins;
import com.drabenex.preguntados.economy.core.domain.action.gems.UpdateGemsAmount;
import com.drabenex.preguntados.economy.core.domain.model.Credits;
import com.drabenex.preguntados.economy.core.domain.model.RightAnswer;
import com.drabenex.preguntados.model.inventory.core.domain.FakeUserInventory;
import com.drabenex.preguntados.model.inventory.core.domain.UserInventory;
import com.drabenex.preguntados.model.inventory.core.exception.InvalidUserInventoryException;
import com.drabenex.preguntados.model.inventory.core.service.InventoryService;
import com.drabenex.preguntados.rightanswer.core.action.UpdateRightAnswerBalance;
import com.drabenex.preguntados.rightanswer.tracker.core.RightAnswerTracker;
import com.drabenex.preguntados.rightanswer.tracker.infrastructure.BalanceTrackEvent;
import com.drabenex.preguntados.ui.shop.minishop2.trackers.CreditsTracker;

import io.reactivex.rxjava3.core.Single;

public class UserInventoryProvider {

    private final InventoryService inventoryService;
    private final UpdateGemsAmount updateGemsAmount;
    private final UpdateRightAnswerBalance updateRightAnswerBalance;
    private final RightAnswerTracker rightAnswerTracker;
    private final CreditsTracker creditsTracker;
    private final UpdateCredits updateCredits;
    private final UpdateCoins updateCoins;
    /**
     * Static, so one cached inventory serves every provider. It is written only at the end of
     * updateInventory.
     */
    private static UserInventory userInventory;

    public UserInventoryProvider(final InventoryService inventoryService,
                                 final UpdateGemsAmount updateGemsAmount,
                                 final UpdateRightAnswerBalance updateRightAnswerBalance,
                                 final RightAnswerTracker rightAnswerTracker,
                                 final CreditsTracker creditsTracker,
                                 final UpdateCredits updateCredits,
                                 final UpdateCoins updateCoins) {
        this.inventoryService = inventoryService;
        this.updateGemsAmount = updateGemsAmount;
        this.updateRightAnswerBalance = updateRightAnswerBalance;
        this.rightAnswerTracker = rightAnswerTracker;
        this.creditsTracker = creditsTracker;
        this.updateCredits = updateCredits;
        this.updateCoins = updateCoins;
    }

    /**
     * Clamps negative values to zero: -5 becomes 0 and 12 stays 12.
     */
    private int makeGreaterThatZero(int credits) {
        return Math.max(0, credits);
    }

    private UserInventory toUserInventory(final UserInventoryDTO userInventoryDto) throws InvalidUserInventoryException {
        return new UserInventoryFactory().createUserInventory(userInventoryDto);
    }

    private void updateCoins(Long coins) {
        updateCoins.invoke(coins, "user-inventory");
    }

    /**
     * The clamped value is both tracked and stored, so a negative credit count goes to neither.
     * The update is subscribed here with its errors dropped, so a failed credits write does not
     * fail the inventory fetch.
     */
    private void updateCredits(UserInventory userInventory) {
        int credits = makeGreaterThatZero(userInventory.getCredits());
        creditsTracker.trackBalance(new CreditsBalanceTrackEvent(credits));
        updateCredits.invoke(new Credits(credits)).onErrorComplete().subscribe();
    }

    private void updateInventory(final UserInventory userInventory) {
        updateGemsAmount.execute(userInventory.getGemsQuantity());
        updateRightAnswerBalance.execute(new RightAnswer(userInventory.getRightAnswersQuantity()));
        rightAnswerTracker.trackBalance(new BalanceTrackEvent(userInventory.getRightAnswersQuantity()));
        updateCredits(userInventory);
        updateCoins(userInventory.getCoinsQuantity());
        // Cached last, so if any earlier update throws, the Single turns that into the fallback
        // and the cache keeps its previous value.
        UserInventoryProvider.userInventory = userInventory;
    }

    public Single<UserInventory> inventory(boolean force) {
        UserInventory cachedInventory = UserInventoryProvider.userInventory;
        // force skips the cache. While nothing is cached, every call refetches, including calls
        // after a failed fetch.
        if (cachedInventory == null || force) {
            // doOnSuccess comes before onErrorReturnItem, so the fake inventory returned after a
            // service, validation or update error bypasses updateInventory and neither changes
            // balances nor replaces the cache. The fallback object is created each time this
            // branch runs, even when it is not used.
            return this.inventoryService.getUserInventory()
                    .map(this::toUserInventory)
                    .doOnSuccess(this::updateInventory)
                    .onErrorReturnItem(new FakeUserInventory());
        } else {
            // The cached instance is returned as it is, without pushing balances again.
            return Single.just(cachedInventory);
        }
    }
}
