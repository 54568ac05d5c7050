/*
 * Pairs each ranking failure kind with a fixed numeric code and a readable description, exposed
 * through final getters.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure;

public enum ErrorCode {

  INVALID_RANKING_STATUS(4300L, "Invalid ranking status"),
  NO_SEASON(4301L, "No season"),
  RANKING_NOT_FOUND(4302L, "Local ranking not found"),
  PLAYER_NOT_FOUND_IN_RANKING(4303L, "The player does not belong to the ranking"),
  COLLECT_ERROR(4304L, "Reward collect error"),
  /**
   * Numbering is not contiguous: codes 4305 to 4311 are skipped here.
   */
  JOIN_ERROR(4312L, "Unable to join ranking"),
  CONFIGURATION_ERROR(4313L, "unable to find configuration"),
  UNKNOWN_ERROR(4314L, "unknown error");

  private final long code;
  private final String description;

  ErrorCode(long code, String description) {
    this.code = code;
    this.description = description;
  }

  public final long getCode() {
    return code;
  }

  public final String getDescription() {
    return description;
  }
}
