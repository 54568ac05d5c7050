/*
 * Calls the presenter makes to open the mini shop, plainly or with its tutorial.
 */
package com.drabenex.piggybank.presentation.accesspoint.view;

import com.drabenex.piggybank.core.domain.tracker.BadgeType;

public interface AccessPointView {
    void openMiniShop(BadgeType badge);

    void openMiniShopWithTutorial(BadgeType badge);
}
