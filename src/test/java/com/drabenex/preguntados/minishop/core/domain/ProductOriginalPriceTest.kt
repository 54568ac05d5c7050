/*
 * Checks how a mini shop product works out its price before discount from the discounted price,
 * and which inputs its constructors refuse.
 */
package com.drabenex.preguntados.minishop.core.domain

import com.drabenex.preguntados.minishop.core.domain.exceptions.InvalidDiscountOperation
import com.drabenex.preguntados.minishop.core.domain.exceptions.InvalidProductItemException
import com.drabenex.preguntados.minishop.core.domain.exceptions.InvalidProductPriceException
import org.junit.Assert.assertEquals
import org.junit.Test

class ProductOriginalPriceTest {

    /**
     * The price and the Price's third field both take the discounted value. The label stays "$80"
     * whatever the amount.
     */
    private fun product(discount: Discount?, discounted: Float = 80f) =
        Product("pack", listOf(Item(10, ItemType.COIN)), discount, Price(discounted, "$80", discounted))

    @Test
    fun `original price undoes each kind of discount`() {
        // From a discounted 80, 20 percent off expects 80 / 0.8 = 100. A multiplier of 2 expects
        // 160, 20 percent added expects 80 × 1.2 = 96, and no discount leaves 80.
        assertEquals(100, product(Discount("PERCENT_OFF", 20)).originalPrice)
        assertEquals(160, product(Discount("MULTIPLIED_AMOUNT", 2)).originalPrice)
        assertEquals(96, product(Discount("PERCENT_ADDED", 20)).originalPrice)
        assertEquals(80, product(null).originalPrice)
    }

    @Test(expected = InvalidDiscountOperation::class)
    fun `an unknown discount kind is refused`() {
        // Discount kinds are matched exactly, so the lower-case spelling of a known kind is
        // refused.
        product(Discount("percent_off", 20)).originalPrice
    }

    @Test(expected = InvalidProductPriceException::class)
    fun `a negative price is refused`() {
        product(null, discounted = -1f)
    }

    @Test(expected = InvalidProductItemException::class)
    fun `a negative item amount is refused`() {
        Item(-1, ItemType.CREDIT)
    }
}
