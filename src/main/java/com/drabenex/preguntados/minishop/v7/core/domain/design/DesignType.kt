package com.drabenex.preguntados.minishop.v7.core.domain.design

/**
 * The designs a single-product mini shop can take, named by its trigger.
 */
enum class DesignType {
    LTO, SPECIAL_OFFER, MEGAPACK_PET;

    companion object {
        fun valuesOfOrNull(trigger: String): DesignType? =
            values().firstOrNull { it.name.equals(trigger, ignoreCase = true) }
    }
}
