package com.drabenex.preguntados.bonusroulette.premium.v3.core.track

/**
 * Where a roulette was shown or bought; [referral] is the value that the analytics send.
 */
enum class Placement(val referral: String) {
    SHOP("shop")
}
