/*
 * Builds promotions with the factory from Promotions.provideFactory through its overloads: an id
 * with both times, an id with a null time, an id alone, and an id that nothing takes. Each case
 * checks the item type, whether the result is timed or unlimited, and which product ids it applies
 * to.
 */
package com.drabenex.preguntados.promotion.core.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drabenex.preguntados.promotion.core.domain.Promotion;
import com.drabenex.preguntados.promotion.core.domain.TimedPromotion;

import org.junit.Test;

public class PromotionsFactoryTest {

    private final PromotionsFactory factory = Promotions.provideFactory();

    @Test
    public void aCreditPromotionIdGivesACreditPromotionForItsTwoPacks() {
        Promotion promotion = factory.build("promo_credit_a", 1000L, 60L);

        assertEquals("CREDIT", promotion.getItemType());
        assertEquals(Promotion.TIMED, promotion.getPromotionType());
        // The third argument to build comes back as the remaining time once the result is cast to
        // TimedPromotion.
        assertEquals(60L, ((TimedPromotion) promotion).getRemainingTime());
        assertTrue(promotion.appliesFor("com.drabenex.preguntados.creditpack8promo"));
        assertFalse(promotion.appliesFor("com.drabenex.preguntados.rightanswerpack7promo"));
    }

    @Test
    public void withoutBothTimesThePromotionIsUnlimited() {
        // A null second time and the one-argument overload both give an UNLIMITED promotion.
        assertEquals(Promotion.UNLIMITED, factory.build("promo_credit_a", 1000L, null).getPromotionType());
        assertEquals(Promotion.UNLIMITED, factory.build("PROMO_GEMS").getPromotionType());
    }

    @Test
    public void anIdNoFactoryTakesFallsBackToTheStandardPromotionsCaseInsensitively() {
        Promotion promotion = factory.build("promo_coins_b", 5L, 6L);

        // The lower-case id comes back upper-cased as the item type, so the fallback matches
        // whatever the case of the id.
        assertEquals("PROMO_COINS_B", promotion.getItemType());
        assertEquals(Promotion.TIMED, promotion.getPromotionType());
        // A promotion from the fallback carries no product ids, unlike the credit one above.
        assertFalse(promotion.hasProductIds());
    }

    @Test(expected = IllegalArgumentException.class)
    public void anUnknownItemIsRejected() {
        // build throws IllegalArgumentException for an id that neither a specific factory nor the
        // fallback accepts.
        factory.build("promo_unknown");
    }
}
