/*
 * Lets an access point open the mini shop, with or without a tutorial, and set its badge.
 */
package com.drabenex.piggybank.v1.presentation.accesspoint.view;

import com.drabenex.piggybank.v1.core.domain.tracker.BadgeType;

public interface AccessPointView {

    void openMiniShop(BadgeType badge);

    void openMiniShopWithTutorial(BadgeType badge);

    void showPartialBadge();

    void showFullBadge();

    void hideBadge();
}
