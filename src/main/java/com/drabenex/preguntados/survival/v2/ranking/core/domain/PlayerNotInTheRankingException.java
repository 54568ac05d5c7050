/*
 * Unchecked error for a player with no tier in the ranking.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.domain;

public final class PlayerNotInTheRankingException extends RuntimeException {}
