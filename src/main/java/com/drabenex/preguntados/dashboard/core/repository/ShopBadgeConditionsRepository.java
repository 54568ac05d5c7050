/*
 * Declares per-user storage of shop badge conditions, saved and later loaded by user id.
 */
package com.drabenex.preguntados.dashboard.core.repository;

import com.drabenex.preguntados.dashboard.core.service.ShopBadgeConditions;

public interface ShopBadgeConditionsRepository {

    void save(long userId, ShopBadgeConditions conditions);

    ShopBadgeConditions load(long userId);
}
