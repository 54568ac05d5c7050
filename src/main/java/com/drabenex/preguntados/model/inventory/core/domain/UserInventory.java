/*
 * Holds a player's counts of coins, extra shots, right answers, free second chances, credits,
 * lives, gems, gem points and duplicate cards, plus an optional equipped profile frame. The
 * constructor sets every value. After that, only the duplicate card count and the frame can
 * change, through the setter and the equip and unequip methods. The getters return the stored
 * fields as they are, with no checks or derived values.
 */
package com.drabenex.preguntados.model.inventory.core.domain;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.frames.core.domain.ProfileFrame;

import com.annimon.stream.Optional;

public class UserInventory {
    private long coinsQuantity;
    private int extraShotsQuantity;
    private long rightAnswersQuantity;
    private int freeSecondChances;
    private int credits;

    /**
     * The lives fields are stored side by side; the class never checks livesQuantity against
     * livesLimitQuantity or relates either to unlimitedLives.
     */
    private int livesQuantity;
    private int livesLimitQuantity;
    private int livesNextIncrement;
    private boolean unlimitedLives;

    private int gemsQuantity;
    private int gemPointsQuantity;

    private int duplicateCardsQuantity;

    /**
     * Empty means no frame is equipped; equipProfileFrame wraps a frame and unequipProfileFrame
     * resets this to empty.
     */
    private Optional<ProfileFrame> equippedProfileFrame;

    public UserInventory(long coinsQuantity, int extraShotsQuantity, long rightAnswersQuantity, int freeSecondChances, int credits, int livesQuantity, int livesLimitQuantity, int livesNextIncrement, boolean unlimitedLives, int gemsQuantity, int gemPointsQuantity, int duplicateCardsQuantity, Optional<ProfileFrame> equippedProfileFrame) {
        this.coinsQuantity = coinsQuantity;
        this.extraShotsQuantity = extraShotsQuantity;
        this.rightAnswersQuantity = rightAnswersQuantity;
        this.freeSecondChances = freeSecondChances;
        this.credits = credits;
        this.livesQuantity = livesQuantity;
        this.livesLimitQuantity = livesLimitQuantity;
        this.livesNextIncrement = livesNextIncrement;
        this.unlimitedLives = unlimitedLives;
        this.gemsQuantity = gemsQuantity;
        this.gemPointsQuantity = gemPointsQuantity;
        this.duplicateCardsQuantity = duplicateCardsQuantity;
        this.equippedProfileFrame = equippedProfileFrame;
    }

    public void equipProfileFrame(@NonNull ProfileFrame profileFrame) {
        // Optional.of rejects null, so a null frame throws instead of clearing the slot;
        // unequipProfileFrame is the way to clear it.
        equippedProfileFrame = Optional.of(profileFrame);
    }

    public long getCoinsQuantity() {
        return coinsQuantity;
    }

    public int getCredits() {
        return credits;
    }

    public int getDuplicateCardsQuantity() {
        return duplicateCardsQuantity;
    }

    public Optional<ProfileFrame> getEquippedProfileFrame() {
        return equippedProfileFrame;
    }

    public int getExtraShotsQuantity() {
        return extraShotsQuantity;
    }

    public int getFreeSecondChances() {
        return freeSecondChances;
    }

    public int getGemPointsQuantity() {
        return gemPointsQuantity;
    }

    @Deprecated
    public int getGemsQuantity() {
        return gemsQuantity;
    }

    public int getLivesLimitQuantity() {
        return livesLimitQuantity;
    }

    public int getLivesNextIncrement() {
        return livesNextIncrement;
    }

    public int getLivesQuantity() {
        return livesQuantity;
    }

    public long getRightAnswersQuantity() {
        return rightAnswersQuantity;
    }

    public boolean isUnlimitedLives() {
        return unlimitedLives;
    }

    /**
     * There is no bounds check: any int, negative included, is stored as given.
     */
    public void setDuplicateCardsQuantity(int duplicateCardsQuantity) {
        this.duplicateCardsQuantity = duplicateCardsQuantity;
    }

    /**
     * Uses the same Optional.empty() value that FakeUserInventory starts with.
     */
    public void unequipProfileFrame() {
        equippedProfileFrame = Optional.empty();
    }
}
