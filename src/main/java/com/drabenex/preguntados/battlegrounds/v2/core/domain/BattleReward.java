/*
 * Holds the reward a battle gives: the amount for the user, the amount for the opponent and a
 * reward type. The constructor checks through Preconditions that both amounts are zero or more. It
 * also checks that the type is non-null and matches POINTS or COINS ignoring case, and all of
 * these checks run before any field is set.
 */
package com.drabenex.preguntados.battlegrounds.v2.core.domain;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.drabenex.preguntados.model.validation.Preconditions;

public class BattleReward {

  private final int userReward;

  private final int opponentReward;

  private final String rewardType;

  private static String[] getRewardTypes() {
    return new String[] { RewardType.POINTS, RewardType.COINS };
  }

  public BattleReward(int userReward, int opponentReward, String rewardType) {
    Preconditions.checkArgument(userReward >= 0);
    Preconditions.checkArgument(opponentReward >= 0);

    validateRewardType(rewardType);

    this.userReward = userReward;
    this.opponentReward = opponentReward;
    // The type keeps the caller's casing: "coins" passes validation and getRewardType then returns
    // "coins", not COINS.
    this.rewardType = rewardType;
  }

  // Rejects a null reward type and any type outside the known ones
  private void validateRewardType(String rewardType) {
    Optional.ofNullable(rewardType)
            .orElseThrow(IllegalArgumentException::new);

    Stream.of(getRewardTypes())
            .filter(rewardType::equalsIgnoreCase)
            .findFirst()
            .orElseThrow(IllegalArgumentException::new);
  }

  public int getUserReward() {
    return userReward;
  }

  public int getOpponentReward() {
    return opponentReward;
  }

  public String getRewardType() {
    return rewardType;
  }
}
