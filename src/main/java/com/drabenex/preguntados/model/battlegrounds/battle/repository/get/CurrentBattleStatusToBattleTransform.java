/*
 * Adapts a CurrentBattleStatus into a Battle, wrapped in a one-item Observable so it can serve as
 * a flatMap function.
 */
package com.drabenex.preguntados.model.battlegrounds.battle.repository.get;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import com.drabenex.preguntados.model.battlegrounds.battle.Battle;
import com.drabenex.preguntados.model.battlegrounds.retry.CurrentBattleStatus;

/**
 * Package-private; ApiGetCurrentBattleRepository in this package applies it after the status
 * factory.
 */
class CurrentBattleStatusToBattleTransform implements Function<CurrentBattleStatus, Observable<Battle>> {

    @Override
    public Observable<Battle> apply(CurrentBattleStatus currentBattleStatus) throws Exception {
        return Observable.just(adaptFrom(currentBattleStatus));
    }

    private Battle adaptFrom(CurrentBattleStatus currentBattleStatus) {
        // Every value comes from the status except the last two constructor arguments, which are
        // always false and 0 regardless of the server data.
        return new Battle(currentBattleStatus.getBattleId(),
                          currentBattleStatus.getRoundQuantity(),
                          currentBattleStatus.getSecondsToAnswer(),
                          currentBattleStatus.getPlayerScore(),
                          currentBattleStatus.getOpponentScore(),
                          currentBattleStatus.getOpponent(),
                          currentBattleStatus.getStatus(),
                          currentBattleStatus.getAnswerHistory(),
                          currentBattleStatus.getNextRound(),
                          false,
                          0);
    }
}
