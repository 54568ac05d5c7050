/*
 * Immutable holder for one player's id, Facebook id, name, this-round elimination flag and score.
 * Every field is set once in the constructor and read through getters.
 */
package com.drabenex.preguntados.ranking.v1.core.domain.position;

public final class Player {

  private final long id;
  private final String facebookId;
  private final String name;
  private final boolean eliminatedThisRound;
  /**
   * Boxed, so a player may have no score (null).
   */
  private final Integer score;

  public Player(long id, String facebookId, String name, boolean eliminatedThisRound,
                Integer score) {
    this.id = id;
    this.facebookId = facebookId;
    this.name = name;
    this.eliminatedThisRound = eliminatedThisRound;
    this.score = score;
  }

  public boolean getEliminatedThisRound() {
    return eliminatedThisRound;
  }

  public String getFacebookId() {
    return facebookId;
  }

  public long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public Integer getScore() {
    return score;
  }
}
