/*
 * Stateless singleton creator. Its run wraps ActionFactory's shared reward subject in a
 * FindGameReward; FinishGameCreator passes that same subject to FinishGame.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import com.drabenex.preguntados.trivialive.v3.core.action.FindGameReward;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

final class FindGameRewardCreator implements InstanceCache.CreateInstance<FindGameReward> {
    public static final FindGameRewardCreator INSTANCE = new FindGameRewardCreator();

    @Override
    public final FindGameReward run() {
        return new FindGameReward(ActionFactory.rewardSubject);
    }
}
