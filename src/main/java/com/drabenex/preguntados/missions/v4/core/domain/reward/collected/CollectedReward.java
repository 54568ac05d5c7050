/*
 * A collected reward exposes only its type; implementations add data such as amounts.
 */
package com.drabenex.preguntados.missions.v4.core.domain.reward.collected;

import com.drabenex.preguntados.missions.v4.core.domain.reward.RewardType;

public interface CollectedReward {
    RewardType type();
}
