package com.drabenex.preguntados.lives.domain.model;

/**
 * The user's lives as the older shop's lives tab reads them: how many, whether they are at the
 * limit, and whether they are unlimited.
 */
public final class Lives {

    private final long quantity;
    private final boolean full;
    private final boolean infiniteLives;

    public Lives(long quantity, boolean full, boolean infiniteLives) {
        this.quantity = quantity;
        this.full = full;
        this.infiniteLives = infiniteLives;
    }

    public long getQuantity() {
        return quantity;
    }

    public boolean isFull() {
        return full;
    }

    public boolean hasInfiniteLives() {
        return infiniteLives;
    }
}
