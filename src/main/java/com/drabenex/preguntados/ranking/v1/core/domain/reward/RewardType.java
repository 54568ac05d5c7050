/*
 * Fixed set of currencies or items a reward can grant.
 */
package com.drabenex.preguntados.ranking.v1.core.domain.reward;

public enum RewardType {
  COINS,
  RIGHT_ANSWERS,
  CREDITS,
  GEMS,
  LIVES
}
