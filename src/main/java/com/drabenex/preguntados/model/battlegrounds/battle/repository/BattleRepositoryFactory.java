/*
 * Static wiring for the battle repositories: each method builds a fresh graph of model factories
 * and repositories and returns the top object, so calls share nothing except what InstanceCache
 * and the application supply. The create and send-answer paths pair their API repository with a
 * retry decorator. That decorator holds its own ApiGetCurrentBattleRepository, built with the same
 * user id and request action, so a failed request can be checked against the server's current
 * battle. The cached read path wraps that same kind of repository in
 * CachedGetCurrentBattleRepository.
 */
package com.drabenex.preguntados.model.battlegrounds.battle.repository;

import com.drabenex.preguntados.BasePreguntadosApplication;
import com.drabenex.preguntados.battlegrounds.v2.core.action.signature.CreateBattleAction;
import com.drabenex.preguntados.battlegrounds.v2.core.action.signature.RequestCurrentBattleAction;
import com.drabenex.preguntados.battlegrounds.v2.core.action.signature.SendRoundAnswerAction;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.model.battlegrounds.battle.factory.BattleFactory;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.answer.ApiSendAnswerBattleRepository;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.answer.RetrySendAnswerDecorator;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.answer.SendAnswerBattleRepository;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.create.ApiCreateBattleRepository;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.create.CreateBattleRepository;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.create.RetryCreateBattleDecorator;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.get.ApiGetCurrentBattleRepository;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.get.CachedGetCurrentBattleRepository;
import com.drabenex.preguntados.model.battlegrounds.opponent.factory.BattleOpponentFactory;
import com.drabenex.preguntados.model.battlegrounds.retry.factory.CurrentBattleStatusFactory;
import com.drabenex.preguntados.model.battlegrounds.round.factory.BattleRoundFactory;
import com.drabenex.preguntados.model.battlegrounds.update.factory.BattleStatusUpdateFactory;

public class BattleRepositoryFactory {

    /**
     * Builds a create repository for userId; in this method getAction feeds only the retry
     * decorator's current-battle lookup, while action performs the creation itself.
     */
    public static CreateBattleRepository getCreateBattleRepository(long userId, RequestCurrentBattleAction getAction, CreateBattleAction action) {
        BattleOpponentFactory opponentFactory = new BattleOpponentFactory();
        BattleRoundFactory roundFactory = new BattleRoundFactory();
        // BattleFactory also takes the AppVersion held in InstanceCache, which the read path below
        // does not use.
        BattleFactory battleFactory = new BattleFactory(opponentFactory, roundFactory, InstanceCache.get(AppVersion.class));

        ApiGetCurrentBattleRepository apiGetCurrentBattleRepository = getApiGetCurrentBattleRepository(userId, getAction);
        return new ApiCreateBattleRepository(userId, action, battleFactory, new RetryCreateBattleDecorator(apiGetCurrentBattleRepository));
    }

    /**
     * Each call creates new opponent and round factories that feed a CurrentBattleStatusFactory,
     * which the returned repository uses to build userId's current battle.
     */
    public static ApiGetCurrentBattleRepository getApiGetCurrentBattleRepository(long userId, RequestCurrentBattleAction getAction) {
        BattleOpponentFactory opponentFactory = new BattleOpponentFactory();
        BattleRoundFactory roundFactory = new BattleRoundFactory();
        CurrentBattleStatusFactory battleFactory = new CurrentBattleStatusFactory(opponentFactory, roundFactory);
        return new ApiGetCurrentBattleRepository(userId, getAction, battleFactory);
    }

    /**
     * Puts CachedGetCurrentBattleRepository over a newly built API repository; within this class
     * it is reached only through provideGetCachedGetCurrentBattleRepository.
     */
    private static CachedGetCurrentBattleRepository getCachedGetCurrentBattleRepository(long userId, RequestCurrentBattleAction requestCurrentBattleAction){
        return new CachedGetCurrentBattleRepository(getApiGetCurrentBattleRepository(userId, requestCurrentBattleAction));
    }

    /**
     * The status-update factory needs only a round factory; the read repository built here serves
     * solely the retry decorator, which compares round counts after a failed send.
     */
    public static SendAnswerBattleRepository getSendAnswerBattleRepository(long userId, RequestCurrentBattleAction requestCurrentBattleAction, SendRoundAnswerAction action) {
        BattleStatusUpdateFactory battleStatusUpdateFactory = new BattleStatusUpdateFactory(new BattleRoundFactory());
        ApiGetCurrentBattleRepository apiGetCurrentBattleRepository = getApiGetCurrentBattleRepository(userId, requestCurrentBattleAction);

        return new ApiSendAnswerBattleRepository(userId, action, battleStatusUpdateFactory, new RetrySendAnswerDecorator(apiGetCurrentBattleRepository));
    }

    /**
     * Takes the user id from CredentialManagerFactory and the request action from the
     * application's data module provider, so the application object must be a
     * BasePreguntadosApplication or the cast throws ClassCastException.
     */
    public static CachedGetCurrentBattleRepository provideGetCachedGetCurrentBattleRepository(){
        return getCachedGetCurrentBattleRepository(CredentialManagerFactory.provideUserId(),
                ((BasePreguntadosApplication) AndroidComponentsFactory.provideApplication()).dataModuleProvider()
                        .requestCurrentBattleAction());
    }

}
