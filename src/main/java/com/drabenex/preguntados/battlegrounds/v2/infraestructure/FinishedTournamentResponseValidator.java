/*
 * Checks a finished tournament response field by field through Preconditions and reports false
 * when any check throws IllegalArgumentException. It requires a positive battleground id, a reward
 * quantity of zero or more, and a non-null mode and finish status. The mode and status values are
 * not matched against the known constants here.
 */
package com.drabenex.preguntados.battlegrounds.v2.infraestructure;

import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.tournament.FinishedTournamentResponse;
import com.drabenex.preguntados.model.validation.Preconditions;

public class FinishedTournamentResponseValidator {

  public boolean validate(FinishedTournamentResponse response) {
    // Checks run in order and stop at the first one that throws.
    try {
      validateBattlegroundId(response.getBattlegroundId());
      validateReward(response.getReward()
              .getQuantity());
      validateMode(response.getMode());
      validateFinishStatus(response.getFinishStatus());
    } catch (IllegalArgumentException e) {
      return false;
    }

    return true;
  }

  private void validateBattlegroundId(long battlegroundId) {
    Preconditions.checkArgument(battlegroundId > 0);
  }

  private void validateReward(int reward) throws IllegalArgumentException {
    Preconditions.checkArgument(reward >= 0);
  }

  private void validateMode(String mode) throws IllegalArgumentException {
    Preconditions.checkNotNull(mode);
  }

  private void validateFinishStatus(String finishStatus) throws IllegalArgumentException {
    Preconditions.checkNotNull(finishStatus);
  }
}
