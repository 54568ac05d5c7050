/*
 * Identifies a dynamic-asset feature by its string value and keeps a fixed catalog of known
 * features in the companion object. Equality and hashing use only the value, so a feature built
 * from a raw string equals the catalog entry with the same value. The from lookup maps incoming
 * strings onto catalog entries and falls back to a fresh instance.
 */
package com.drabenex.preguntados.dynamicassets

class Feature(val value: String, private val explicitName: String? = null) {

    /**
     * Without an explicit name, hyphens become underscores and the result is upper-cased, so
     * "shop-lto" gives "SHOP_LTO". Every catalog entry passes its name explicitly, so this
     * derivation applies only to features that from creates for unknown strings.
     */
    val name get() = explicitName ?: value.replace("-", "_").uppercase()

    /**
     * Compares value only, case-sensitively, and ignores explicitName; hashCode keys on the same
     * field, so equal features land in the same set or map slot.
     */
    override fun equals(other: Any?): Boolean {
        return other is Feature && this.value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    companion object {
        val MINISHOP_DOUBLE_PRODUCT = Feature("minishop_double_product", "MINISHOP_DOUBLE_PRODUCT")

        val MINISHOP_FEATURED_PRODUCTS = Feature("minishopfeaturedproducts", "MINISHOP_FEATURED_PRODUCTS")

        val ITEMS = Feature("items", "ITEMS")

        val PRODUCTS = Feature("products", "PRODUCTS")

        val MINISHOP_LTO = Feature("minishoplto", "MINISHOP_LTO")

        val MINISHOP_MEGAPACK_PET = Feature("minishopmegapackpet", "MINISHOP_MEGAPACK_PET")

        val MINISHOP_SPECIAL_OFFER = Feature("minishop_special_offer", "MINISHOP_SPECIAL_OFFER")

        val TOUR = Feature("tour", "TOUR")

        val TRIVIA_PASS = Feature("triviapass", "TRIVIA_PASS")

        val CURRENCIES_ICONS = Feature("currencies_icons", "CURRENCIES_ICONS")

        val SHOP_LTO = Feature("shop_lto", "SHOP_LTO")

        val SHOP_LTO_V2 = Feature("shop_lto_v2", "SHOP_LTO_V2")

        val SHOP_LTO_V3 = Feature("shop_lto_v3", "SHOP_LTO_V3")

        val SHOP_DECOY_OFFER = Feature("shop_decoy_offer", "SHOP_DECOY_OFFER")

        val REWARD_LADDER = Feature("reward_ladder", "REWARD_LADDER")

        val GIFTS = Feature("gifts", "GIFTS")

        val STACKED_LADDER = Feature("stacked_ladder", "STACKED_LADDER")

        /**
         * from scans this list in order, so the first match wins: "TriviaPass" matches TRIVIA_PASS
         * in the value pass, while "TRIVIA_PASS" matches only in the name pass.
         */
        private val knownFeatures = listOf(
            MINISHOP_DOUBLE_PRODUCT,
            MINISHOP_FEATURED_PRODUCTS,
            ITEMS,
            PRODUCTS,
            MINISHOP_LTO,
            MINISHOP_MEGAPACK_PET,
            MINISHOP_SPECIAL_OFFER,
            TOUR,
            TRIVIA_PASS,
            CURRENCIES_ICONS,
            SHOP_LTO,
            SHOP_LTO_V2,
            SHOP_LTO_V3,
            SHOP_DECOY_OFFER,
            REWARD_LADDER,
            GIFTS,
            STACKED_LADDER,
        )

        fun getEntries() = knownFeatures

        // Matches by value first, then by name; unknown strings become a new feature.
        fun from(s: String) = knownFeatures.find { it.value.equals(s, ignoreCase = true) }
            ?: knownFeatures.find { it.name.equals(s, ignoreCase = true) }
            ?: Feature(s)
    }
}
