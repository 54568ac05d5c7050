package com.drabenex.preguntados.model.inventory;

import com.annimon.stream.Optional;

class FakeUserInventory extends UserInventory {

    /**
     * Every count is zero and unlimited lives is off; the frame comes from Optional.empty().
     */
    FakeUserInventory() {
        super(0, 0, 0, 0, 0, 0, 0, 0, false, 0, 0, 0, Optional.empty());
    }

}
