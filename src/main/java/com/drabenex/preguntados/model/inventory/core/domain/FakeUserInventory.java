package com.drabenex.preguntados.model.inventory.core.domain;

import com.annimon.stream.Optional;

/**
 * Every count is zero and unlimitedLives is false. The frame starts as the same Optional.empty()
 * that unequipProfileFrame assigns.
 */
public class FakeUserInventory extends UserInventory {
    public FakeUserInventory() {
        super(0, 0, 0, 0, 0, 0, 0, 0, false, 0, 0, 0, Optional.empty());
    }
}
