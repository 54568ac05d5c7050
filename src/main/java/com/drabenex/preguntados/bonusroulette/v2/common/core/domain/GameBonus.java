/*
 * Immutable, serializable value for one roulette bonus: an id, an amount, a type string and a
 * boosted flag. The constructor validates before assigning, so any instance has an id above zero,
 * an amount of zero or more and a non-null type. create and createBoosted differ only in the
 * boosted flag.
 */
package com.drabenex.preguntados.bonusroulette.v2.common.core.domain;

import com.drabenex.preguntados.model.validation.Preconditions;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GameBonus implements Serializable {

    private final int amount;
    private final String type;
    private final long id;
    private final boolean boosted;

    public GameBonus(long id, int amount, String type, boolean boosted) {
        checkId(id);
        checkAmount(amount);
        checkType(type);

        this.id = id;
        this.amount = amount;
        this.type = type;
        this.boosted = boosted;
    }

    public static GameBonus create(long id, int amount, String type) {
        return new GameBonus(id, amount, type, false);
    }

    public static GameBonus createBoosted(long id, int amount, String type) {
        return new GameBonus(id, amount, type, true);
    }

    public final void checkId(long id) {
        Preconditions.checkArgument(id > 0);
    }

    public final void checkAmount(int amount) {
        Preconditions.checkArgument(amount >= 0);
    }

    /**
     * A null type surfaces as IllegalArgumentException, not as whatever exception checkNotNull
     * throws.
     */
    public final void checkType(String type) {
        try {
            Preconditions.checkNotNull(type);
        } catch (Exception e){
            throw new IllegalArgumentException(e);
        }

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
     * Case-sensitive, so only the exact "EMPTY" constant counts and "empty" does not.
     */
    public boolean isEmptyReward() {
        return type.equals(Type.EMPTY);
    }

    /**
     * Source-retained, so the annotation is gone at runtime; its members are plain String
     * constants, and the type field is never checked against them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        String COINS = "COINS";
        String GEMS = "GEMS";
        String LIVES = "LIVES";
        String EMPTY = "EMPTY";
        String CREDITS = "CREDITS";
        String RIGHT_ANSWERS = "RIGHT_ANSWERS";
    }
}
