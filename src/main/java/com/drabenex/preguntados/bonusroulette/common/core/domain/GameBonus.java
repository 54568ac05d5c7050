/*
 * Immutable value for one roulette bonus: an id, an amount, a type string and a boosted flag. The
 * private constructor checks its inputs, and callers go through the create or createBoosted
 * factories, which differ only in the flag. The type constants are plain strings under a
 * source-retained annotation, so the annotation is gone after compilation and only the strings
 * remain at runtime.
 */
package com.drabenex.preguntados.bonusroulette.common.core.domain;

import com.drabenex.preguntados.model.validation.Preconditions;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GameBonus implements Serializable {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        String COINS = "COINS";
        String LIVES = "LIVES";
        String GEMS = "GEMS";
        String EMPTY = "EMPTY";
    }

    private final long id;
    private final int amount;
    private final String type;
    private final boolean boosted;

    /**
     * Checks run before any field is set, so a bonus that fails validation is never built.
     */
    private GameBonus(long id, int amount, String type, boolean boosted) {
        validateId(id);
        validateAmount(amount);
        validateType(type);

        this.id = id;
        this.amount = amount;
        this.type = type;
        this.boosted = boosted;
    }

    private void validateId(long id) {
        // Ids must be strictly positive. An id of 0 is rejected through Preconditions.
        Preconditions.checkArgument(id > 0);
    }

    public static GameBonus create(long id, int amount, String type) {
        return new GameBonus(id, amount, type, false);
    }

    public static GameBonus createBoosted(long id, int amount, String type) {
        return new GameBonus(id, amount, type, true);
    }

    public int getAmount() {
        return amount;
    }

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public boolean isBoosted() {
        return boosted;
    }

    /**
     * Exact, case-sensitive comparison with "EMPTY". Type is never null here because the
     * constructor rejected null.
     */
    public boolean isEmptyReward() {
        return type.equals(GameBonus.Type.EMPTY);
    }

    private void validateAmount(int amount) {
        // Zero is allowed, so a bonus may grant nothing. Negative amounts are rejected.
        Preconditions.checkArgument(amount >= 0);
    }

    /**
     * Only null is rejected. Whatever checkNotNull throws is rewrapped as
     * IllegalArgumentException, so every constructor check fails with the same exception type. A
     * string outside the four constants still passes.
     */
    private void validateType(String type) {
        try {
            Preconditions.checkNotNull(type);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
