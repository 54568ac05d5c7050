/*
 * Holds only the private preferences file name for shop badge conditions.
 */
package com.drabenex.preguntados.dashboard.infrastructure.repository;

public final class ShopBadgeConditionsPreferencesRepoKt {
    private static final String PreferencesName = "SHOP_BADGE_CONDITIONS_PREFERENCES";

}
