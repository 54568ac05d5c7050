/*
 * Contract for one promotion source: canCreate tests an id, and create builds the matching
 * Promotion.
 */
package com.drabenex.preguntados.promotion.core.factory;

import com.drabenex.preguntados.promotion.core.domain.Promotion;

public interface PromotionFactory {

    boolean canCreate(String promotionId);

    Promotion create(String promotionId, Long receivedTime, Long remainingTime);

}
