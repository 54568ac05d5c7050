package com.drabenex.preguntados.bonusroulette.premium.v3.core.exceptions

/** The user cancelled the premium roulette purchase. */
class RoulettePurchaseCanceledException : RuntimeException()
