/*
 * Decides whether the shop badge is shown for a user. It shows when the stored last-seen time is
 * more than 24 hours old, or when the given cards-ready count differs from the stored one; both
 * checks run before the results are combined.
 */
package com.drabenex.preguntados.dashboard.core.action;

import com.drabenex.preguntados.dashboard.core.service.ShopBadgeVisibilityService;

public final class ShouldShowShopBadge {
    private final ShopBadgeVisibilityService shopBadgeVisibilityService;

    public ShouldShowShopBadge(ShopBadgeVisibilityService shopBadgeVisibilityService) {
        this.shopBadgeVisibilityService = shopBadgeVisibilityService;
    }

    public final boolean invoke(long userId, int cardsReadyToCollect) {
        boolean isLastSeenTimeOut = this.shopBadgeVisibilityService.isLastSeenTimeOut(userId);
        boolean areNewCardsReadyToCollect = this.shopBadgeVisibilityService.areNewCardsReadyToCollect(userId, cardsReadyToCollect);
        return isLastSeenTimeOut || areNewCardsReadyToCollect;
    }
}
