/*
 * Updates the shop tab's notification count from dashboard data. It counts gacha card slots that
 * are both equipped and out of remaining time. It then asks ShouldShowShopBadge whether a badge
 * applies for the coin balance and that count. It pushes either the count or zero to the
 * NotificationBadgeManager under the "SHOP" key. Each onDashboardUpdated call overwrites the value
 * set by the previous one.
 */
package com.drabenex.preguntados.dashboard.presentation;

import com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager;
import com.drabenex.preguntados.dashboard.core.action.ShouldShowShopBadge;
import com.drabenex.preguntados.factory.NotificationBadgeManagerFactory;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ShopBadgeService {
    private final NotificationBadgeManager notificationBadgeManager;
    private final ShouldShowShopBadge shouldShowShopBadge;

    public ShopBadgeService(@NotNull ShouldShowShopBadge shouldShowShopBadge, @NotNull NotificationBadgeManager notificationBadgeManager) {
        Intrinsics.checkNotNullParameter(shouldShowShopBadge, "shouldShowShopBadge");
        Intrinsics.checkNotNullParameter(notificationBadgeManager, "notificationBadgeManager");
        this.shouldShowShopBadge = shouldShowShopBadge;
        this.notificationBadgeManager = notificationBadgeManager;
    }

    // Default-arguments constructor: bit 2 of mask selects the factory-made manager
    public ShopBadgeService(ShouldShowShopBadge shouldShowShopBadge, NotificationBadgeManager notificationBadgeManager, int mask, DefaultConstructorMarker marker) {
        // With bit 2 set the passed manager is ignored and replaced by the factory-made one, so
        // the argument may then be null.
        this(shouldShowShopBadge, (mask & 2) != 0 ? NotificationBadgeManagerFactory.create() : notificationBadgeManager);
    }

    // Counts equipped cards whose remaining time is over
    private final int countEquippedReadyCards(List<? extends GachaCardSlotDTO> cards) {
        Collection readyCards;
        Object card;
        readyCards = (Collection)(new ArrayList());
        Iterator iterator = cards.iterator();

        while(iterator.hasNext()) {
            card = iterator.next();
            // Both conditions must hold. A slot with zero time but another status, or an equipped
            // slot with time left, is skipped, and an empty list gives 0.
            if (((GachaCardSlotDTO)card).getTimeRemaining() == 0L && ((GachaCardSlotDTO)card).getStatus() == GachaCardSlotStatus.EQUIPPED) {
                readyCards.add(card);
            }
        }

        return readyCards.size();
    }

    private final int visibleShopBadgeCount(long shopCoinBalance, List<? extends GachaCardSlotDTO> myGachaCards) {
        int count = this.countEquippedReadyCards(myGachaCards);
        // When the predicate says no, 0 is sent instead of the count. For example, 3 ready cards
        // with a false predicate give 0, and with a true predicate give 3.
        return !this.shouldShowShopBadge.invoke(shopCoinBalance, count) ? 0 : count;
    }

    public final void onDashboardUpdated(long coins, @NotNull List<? extends GachaCardSlotDTO> myGachaCards) {
        Intrinsics.checkNotNullParameter(myGachaCards, "myGachaCards");
        // The list must be non-null; the coin balance is passed straight to the predicate
        // unchecked.
        this.notificationBadgeManager.setNotifications("SHOP", this.visibleShopBadgeCount(coins, myGachaCards));
    }
}
