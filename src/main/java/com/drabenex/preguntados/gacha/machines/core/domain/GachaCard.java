/*
 * Holds one card from a claim as twelve unchanging values set once in the constructor and read
 * through getters. Each reference field must be non-null, the boost included, so every card
 * carries a CardBoost. The service's claim returns these in a list.
 */
package com.drabenex.preguntados.gacha.machines.core.domain;

import kotlin.jvm.internal.Intrinsics;

public class GachaCard {
    private final boolean bought;

    private final String name;
    private final String number;
    private final long id;
    private final int occurrences;
    private final String status;
    private final String rarity;
    private final String type;
    private final CardBoost boost;
    private final long serieId;
    private final boolean isNew;
    private final boolean showAnimation;

    /**
     * Parameters run in a different order from the fields. Several adjacent parameters share a
     * type: number, name, status and rarity are all strings, and id and serieId are both longs. A
     * swap between same-typed arguments still compiles, so callers must match this order exactly.
     */
    public GachaCard(
            long id,
            String number,
            String name,
            String status,
            String rarity,
            int occurrences,
            boolean bought,
            String type,
            CardBoost boost,
            boolean isNew,
            long serieId,
            boolean showAnimation
    ) {
        // The six reference parameters are checked for null before any field is set, so a failed
        // check leaves no partly built card.
        Intrinsics.checkParameterIsNotNull(number, "number");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(status, "status");
        Intrinsics.checkParameterIsNotNull(rarity, "rarity");
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(boost, "boost");
        this.id = id;
        this.number = number;
        this.name = name;
        this.status = status;
        this.rarity = rarity;
        this.occurrences = occurrences;
        this.bought = bought;
        this.type = type;
        this.boost = boost;
        this.isNew = isNew;
        this.serieId = serieId;
        this.showAnimation = showAnimation;
    }

    public final CardBoost getBoost() {
        return this.boost;
    }

    public final boolean getBought() {
        return this.bought;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNumber() {
        return this.number;
    }

    public final int getOccurrences() {
        return this.occurrences;
    }

    public final String getRarity() {
        return this.rarity;
    }

    public final long getSerieId() {
        return this.serieId;
    }

    public final boolean getShowAnimation() {
        return this.showAnimation;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * This getter keeps the field's name and is not called getIsNew, unlike the other getters.
     */
    public final boolean isNew() {
        return this.isNew;
    }
}
