/*
 * Reads and writes a user's shop badge conditions, a cards-ready count and a last-seen timestamp,
 * through ShopBadgeConditionsRepository. Each update method loads the current record and saves a
 * new ShopBadgeConditions that replaces one field and copies the other, so the two fields are
 * updated independently.
 */
package com.drabenex.preguntados.dashboard.core.service;

import com.drabenex.preguntados.dashboard.core.repository.ShopBadgeConditionsRepository;

import java.util.Calendar;

public final class ShopBadgeVisibilityService {
    private final ShopBadgeConditionsRepository shopBadgeConditionsRepository;

    public ShopBadgeVisibilityService(ShopBadgeConditionsRepository shopBadgeConditionsRepository) {
        this.shopBadgeConditionsRepository = shopBadgeConditionsRepository;
    }

    private final Calendar toCalendar(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        return calendar;
    }

    public final boolean areNewCardsReadyToCollect(long userId, int cardsReadyToCollect) {
        // Any difference counts, including a lower count: stored 3 and given 2 returns true.
        return this.shopBadgeConditionsRepository.load(userId).getCardsReadyToCollect() != cardsReadyToCollect;
    }

    public final boolean isLastSeenTimeOut(long userId) {
        long lastSeenTime = this.shopBadgeConditionsRepository.load(userId).getLastSeenTime();
        Calendar dayAgo = Calendar.getInstance();
        // 24 hours before now
        dayAgo.add(Calendar.HOUR, -24);
        // The last-seen time must be strictly earlier than 24 hours before now: seen 25 hours ago
        // returns true, 23 hours ago returns false.
        return toCalendar(lastSeenTime).before(dayAgo);
    }

    public final void resetLastSeenTime(long userId) {
        Calendar now = Calendar.getInstance();
        this.shopBadgeConditionsRepository.save(userId, new ShopBadgeConditions(this.shopBadgeConditionsRepository.load(userId).getCardsReadyToCollect(), now.getTimeInMillis()));
    }

    public final void updateCardsReadyToCollect(long userId, int cardsReadyToCollect) {
        this.shopBadgeConditionsRepository.save(userId, new ShopBadgeConditions(cardsReadyToCollect, this.shopBadgeConditionsRepository.load(userId).getLastSeenTime()));
    }
}
