/*
 * Holds the ranking points awarded for a correct answer and for a won, lost or tied battle. The
 * constructor checks through Preconditions that each of the four values is zero or more before
 * storing any of them. The class offers getters only, with no setters.
 */
package com.drabenex.preguntados.battlegrounds.v2.core.domain;

import com.drabenex.preguntados.model.validation.Preconditions;

public class RankingPointRewards {
  private int correctAnswerReward;
  private int winScoreReward;
  private int lostScoreReward;
  private int tieScoreReward;

  public RankingPointRewards(int correctAnswerReward,
      int winScoreReward,
      int lostScoreReward,
      int tieScoreReward) {
    Preconditions.checkArgument(correctAnswerReward >= 0);
    Preconditions.checkArgument(winScoreReward >= 0);
    Preconditions.checkArgument(lostScoreReward >= 0);
    Preconditions.checkArgument(tieScoreReward >= 0);
    this.correctAnswerReward = correctAnswerReward;
    this.winScoreReward = winScoreReward;
    this.lostScoreReward = lostScoreReward;
    this.tieScoreReward = tieScoreReward;
  }

  public int getCorrectAnswerReward() {
    return correctAnswerReward;
  }

  public int getWinScoreReward() {
    return winScoreReward;
  }

  public int getLostScoreReward() {
    return lostScoreReward;
  }

  public int getTieScoreReward() {
    return tieScoreReward;
  }
}
