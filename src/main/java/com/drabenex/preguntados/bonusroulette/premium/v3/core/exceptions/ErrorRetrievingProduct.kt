package com.drabenex.preguntados.bonusroulette.premium.v3.core.exceptions

/** The shop could not give the premium roulette's product. */
class ErrorRetrievingProduct : RuntimeException()
