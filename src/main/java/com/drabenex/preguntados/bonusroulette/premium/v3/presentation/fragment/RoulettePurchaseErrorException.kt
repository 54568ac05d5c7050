package com.drabenex.preguntados.bonusroulette.premium.v3.presentation.fragment

/** The premium roulette purchase failed for a reason other than the user cancelling it. */
class RoulettePurchaseErrorException : RuntimeException()
