package com.drabenex.preguntados.model.inventory;

import com.b.a.j;

class FakeUserInventory extends UserInventory {

    /**
     * Every count is zero and unlimited lives is off; the frame comes from j.a().
     */
    FakeUserInventory() {
        super(0, 0, 0, 0, 0, 0, 0, 0, false, 0, 0, 0, j.a());
    }

}
