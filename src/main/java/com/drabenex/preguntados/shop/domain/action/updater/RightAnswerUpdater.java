package com.drabenex.preguntados.shop.domain.action.updater;

import com.drabenex.preguntados.economy.core.domain.model.RightAnswer;
import com.drabenex.preguntados.rightanswer.core.RightAnswerEconomyService;
import com.drabenex.preguntados.shop.domain.model.Product;

public final class RightAnswerUpdater implements InventoryItemUpdater {

    private final RightAnswerEconomyService service;

    public RightAnswerUpdater(RightAnswerEconomyService service) {
        this.service = service;
    }

    @Override
    public boolean hasToUpdate(Product product) {
        // Only the right answer power-up matches.
        return product.isARightAnswerPowerUp();
    }

    @Override
    public void update(Product product) {
        // Wraps the quantity in a RightAnswer value and credits it, without waiting for the result, as
        // CreditsUpdater does.
        service.credit(new RightAnswer(product.getQuantity())).subscribe(() -> { }, throwable -> { });
    }
}
