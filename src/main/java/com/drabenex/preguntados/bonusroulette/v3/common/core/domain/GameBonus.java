/*
 * Immutable, serializable value object for one roulette reward: an id, an amount, a type string
 * from the Type set and a boosted flag. Every construction path goes through the constructor,
 * which runs the three validators before any field is assigned, so a rejected id, a negative
 * amount or a null type means no object exists. GameBonusFactory relies on these exceptions to
 * turn bad responses into an empty Optional.
 */
package com.drabenex.preguntados.bonusroulette.v3.common.core.domain;

import androidx.annotation.StringDef;

import com.drabenex.preguntados.model.validation.Preconditions;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GameBonus implements Serializable {

    private final long id;
    private final int amount;
    @Type private final String type;
    private final boolean boosted;

    /**
     * Validation runs first so that a failing check throws before any final field is set.
     */
    public GameBonus(long id, int amount, @Type String type, boolean boosted) {
        validateId(id);
        validateAmount(amount);
        validateType(type);
        this.id = id;
        this.amount = amount;
        this.type = type;
        this.boosted = boosted;
    }

    public static GameBonus create(long id, int amount, @Type String type) {
        return new GameBonus(id, amount, type, false);
    }

    public static GameBonus createBoosted(long id, int amount, @Type String type) {
        return new GameBonus(id, amount, type, true);
    }

    /**
     * Zero passes, so a reward with amount 0 is valid; only negative amounts throw.
     */
    public final void validateAmount(int amount) {
        Preconditions.checkArgument(amount >= 0);
    }

    /**
     * Ids must be strictly positive; 0 is rejected as well as negatives.
     */
    public final void validateId(long id) {
        Preconditions.checkArgument(id > 0);
    }

    /**
     * Whatever the null check throws is rethrown as IllegalArgumentException, so all three
     * validators fail with the same exception type. The string is not checked against the Type set
     * here.
     */
    public final void validateType(@Type String type) {
        try {
            Preconditions.checkNotNull(type);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public int getAmount() {
        return amount;
    }

    public long getId() {
        return id;
    }

    @Type
    public String getType() {
        return type;
    }

    public boolean isBoosted() {
        return boosted;
    }

    /**
     * type is never null after construction, so calling equals on it cannot throw.
     */
    public boolean isEmptyReward() {
        return type.equals(Type.EMPTY);
    }

    /**
     * With SOURCE retention the allowed values are checked only at build time; at runtime type is
     * a plain String.
     */
    @StringDef(value = {Type.COINS, Type.GEMS, Type.LIVES, Type.CREDITS, Type.RIGHT_ANSWERS, Type.EMPTY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        String COINS = "COINS";
        String GEMS = "GEMS";
        String LIVES = "LIVES";
        String CREDITS = "CREDITS";
        String RIGHT_ANSWERS = "RIGHT_ANSWERS";
        String EMPTY = "EMPTY";
    }
}
