/*
 * Carries no message, so its class is the only detail a catch block sees.
 */
package com.drabenex.preguntados.ranking.v4.core.domain.exception

class RankingNotFoundException : RuntimeException()
