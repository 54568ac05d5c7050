/*
 * Stores a user's current cards-ready-to-collect count through ShopBadgeVisibilityService and
 * keeps the stored last-seen time. After this, ShouldShowShopBadge no longer treats that same
 * count as new.
 */
package com.drabenex.preguntados.dashboard.core.action;

import com.drabenex.preguntados.dashboard.core.service.ShopBadgeVisibilityService;

public final class UpdateShopBadgeValue {
    private final ShopBadgeVisibilityService shopBadgeVisibilityService;

    public UpdateShopBadgeValue(ShopBadgeVisibilityService shopBadgeVisibilityService) {
        this.shopBadgeVisibilityService = shopBadgeVisibilityService;
    }

    public final void invoke(long userId, int cardsReadyToCollect) {
        this.shopBadgeVisibilityService.updateCardsReadyToCollect(userId, cardsReadyToCollect);
    }
}
