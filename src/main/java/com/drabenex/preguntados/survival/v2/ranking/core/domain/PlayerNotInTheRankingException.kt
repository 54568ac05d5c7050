/*
 * Unchecked exception with no message or cause, built through the default constructor.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.domain

class PlayerNotInTheRankingException : RuntimeException()
