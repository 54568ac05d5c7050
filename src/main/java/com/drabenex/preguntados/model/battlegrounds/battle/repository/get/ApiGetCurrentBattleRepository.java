/*
 * Fetches the user's current battle from the server. RequestCurrentBattleAction is built with the
 * stored user id and moved onto the RXUtils schedulers. The response is turned into a
 * CurrentBattleStatus by CurrentBattleStatusFactory and then adapted into a Battle by
 * CurrentBattleStatusToBattleTransform. It is the network source behind the cached repository and
 * the creation retry.
 */
package com.drabenex.preguntados.model.battlegrounds.battle.repository.get;

import io.reactivex.Observable;

import com.drabenex.preguntados.battlegrounds.v2.core.action.signature.RequestCurrentBattleAction;
import com.drabenex.preguntados.model.battlegrounds.battle.Battle;
import com.drabenex.preguntados.model.battlegrounds.retry.factory.CurrentBattleStatusFactory;
import com.drabenex.preguntados.utils.RXUtils;

public class ApiGetCurrentBattleRepository implements GetCurrentBattleRepository {

    private final long userId;
    private final RequestCurrentBattleAction requestCurrentBattleAction;
    private final CurrentBattleStatusFactory currentBattleStatusFactory;

    public ApiGetCurrentBattleRepository(long userId,
                                         RequestCurrentBattleAction requestCurrentBattleAction,
                                         CurrentBattleStatusFactory currentBattleStatusFactory) {
        this.userId = userId;
        this.requestCurrentBattleAction = requestCurrentBattleAction;
        this.currentBattleStatusFactory = currentBattleStatusFactory;
    }

    @Override
    public Observable<Battle> getActualBattle() {
        // Mapping through the factory comes before the transform, so an exception from createFrom
        // ends the stream as an error before any Battle is built.
        return requestCurrentBattleAction.build(userId)
                .compose(RXUtils.applySchedulers())
                .map(currentBattleStatusFactory::createFrom)
                .flatMap(new CurrentBattleStatusToBattleTransform());
    }
}
