/*
 * Fixed set of three states for a ranking's lifecycle.
 */
package com.drabenex.preguntados.ranking.v1.core.domain;

public enum RankingStatus {
  PENDING_JOIN,
  IN_PROGRESS,
  PENDING_COLLECT
}
