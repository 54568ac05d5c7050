/*
 * Three ranked tiers plus a DEFAULT fallback.
 */
package com.drabenex.preguntados.ranking.v1.core.domain.tier;

public enum Tier {
  FIRST,
  SECOND,
  THIRD,
  DEFAULT
}
