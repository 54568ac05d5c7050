/*
 * Creates a battle for the user on a given battleground. It sends the language and battleground id
 * through CreateBattleAction, moves the work onto the schedulers from RXUtils.applySchedulers, and
 * turns each response into a Battle with BattleFactory. When a RetryCreateBattleDecorator is
 * supplied, the stream is wrapped so that a failed create can be recovered by looking up the
 * current battle. With a null decorator, errors reach the subscriber unchanged.
 */
package com.drabenex.preguntados.model.battlegrounds.battle.repository.create;

import io.reactivex.Observable;

import com.drabenex.preguntados.battlegrounds.v2.core.action.signature.CreateBattleAction;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.CreateBattleRequestDTO;
import com.drabenex.preguntados.model.battlegrounds.battle.Battle;
import com.drabenex.preguntados.model.battlegrounds.battle.factory.BattleFactory;
import com.drabenex.preguntados.model.battlegrounds.battleground.Battleground;
import com.drabenex.preguntados.utils.RXUtils;

public class ApiCreateBattleRepository implements CreateBattleRepository {

    private final long userId;
    private final CreateBattleAction createBattleAction;
    private final BattleFactory battleFactory;
    private final RetryCreateBattleDecorator retryCreateBattleDecorator;

    public ApiCreateBattleRepository(long userId, CreateBattleAction createBattleAction,
                                     BattleFactory battleFactory,
                                     RetryCreateBattleDecorator retryCreateBattleDecorator) {
        this.battleFactory = battleFactory;
        this.userId = userId;
        this.createBattleAction = createBattleAction;
        this.retryCreateBattleDecorator = retryCreateBattleDecorator;
    }

    @Override
    public Observable<Battle> createNewBattle(String language, Battleground battleground) {
        // The battleground contributes only its id to the request; the user id travels separately
        // as the first argument of build.
        Observable<Battle> battleSingle = createBattleAction.build(userId, createBattleRequest(language, battleground.getId()))
                .compose(RXUtils.applySchedulers())
                .map(battleFactory::createFrom);

        return retryCreateBattleDecorator != null
                ? retryCreateBattleDecorator.decorate(battleSingle)
                : battleSingle;
    }

    private CreateBattleRequestDTO createBattleRequest(String language, long battlegroundId) {
        return new CreateBattleRequestDTO(language, battlegroundId);
    }
}
