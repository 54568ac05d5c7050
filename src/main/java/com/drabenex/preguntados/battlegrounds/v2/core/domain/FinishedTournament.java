/*
 * Represents a finished tournament with a battleground id, a reward, a mode and a finish status.
 * The constructor accepts only the RANKING mode and the LOST, CONSOLATION_PRIZE or WON statuses,
 * compared ignoring case, and throws IllegalArgumentException for any other value. Equality and
 * hashing use only the battleground id and the mode. Two results for the same battleground and
 * mode are therefore equal whatever their reward or status.
 */
package com.drabenex.preguntados.battlegrounds.v2.core.domain;

import com.annimon.stream.Stream;

import java.io.Serializable;

public class FinishedTournament implements Serializable {

  private String tournamentMode;

  private String finishStatus;

  private final int reward;

  private final long battlegroundId;

  private static String[] getFinishStatuses() {
    return new String[] { TournamentStatus.LOST, TournamentStatus.CONSOLATION_PRIZE,
        TournamentStatus.WON };
  }

  private static String[] getTournamentModes() {
    return new String[] { TournamentMode.RANKING };
  }

  public FinishedTournament(long battlegroundId,
      int reward,
      String tournamentMode,
      String finishStatus) {
    // Mode and status must be non-null: a null value makes the bound method reference throw
    // NullPointerException, not IllegalArgumentException.
    validateTournamentMode(tournamentMode);
    validateFinishStatus(finishStatus);
    this.battlegroundId = battlegroundId;
    this.reward = reward;
    this.tournamentMode = tournamentMode;
    this.finishStatus = finishStatus;
  }

  private void validateTournamentMode(String tournamentMode) throws IllegalArgumentException {
    Stream.of(getTournamentModes())
            .filter(tournamentMode::equalsIgnoreCase)
            .findFirst()
            .orElseThrow(IllegalArgumentException::new);
  }

  private void validateFinishStatus(String finishStatus) throws IllegalArgumentException {
    Stream.of(getFinishStatuses())
            .filter(finishStatus::equalsIgnoreCase)
            .findFirst()
            .orElseThrow(IllegalArgumentException::new);
  }

  public int getReward() {
    return reward;
  }

  public long getBattlegroundId() {
    return battlegroundId;
  }

  public String getTournamentMode() {
    return tournamentMode;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    FinishedTournament that = (FinishedTournament) o;

    if (battlegroundId != that.battlegroundId) return false;
    // The mode is compared case-sensitively here, although the constructor accepted it ignoring
    // case, so "RANKING" and "ranking" for the same battleground are not equal.
    return tournamentMode != null ? tournamentMode.equals(that.tournamentMode) : that.tournamentMode == null;
  }

  @Override
  public int hashCode() {
    return 31 * (int) (battlegroundId ^ (battlegroundId >>> 32)) + (tournamentMode != null ? tournamentMode.hashCode() : 0);
  }

  public boolean isLost() {
    return TournamentStatus.LOST.equalsIgnoreCase(finishStatus);
  }
}
