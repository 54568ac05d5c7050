package com.drabenex.preguntados.bonusroulette.premium.v3.core.exceptions

/** The roulette configuration names a reward type that the app does not know. */
class InvalidRewardType : RuntimeException()
