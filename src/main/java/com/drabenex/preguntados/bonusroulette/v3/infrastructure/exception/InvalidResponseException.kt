package com.drabenex.preguntados.bonusroulette.v3.infrastructure.exception

/**
 * The server's bonus roulette response can't be read as a roulette.
 */
class InvalidResponseException : RuntimeException()
