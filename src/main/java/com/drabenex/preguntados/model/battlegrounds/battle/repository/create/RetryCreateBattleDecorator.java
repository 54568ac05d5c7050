/*
 * Recovers from a failed battle creation by checking whether the server created the battle anyway.
 * decorate passes InvalidBattleException and TournamentHasABattleInProgressException through
 * untouched. Any other error switches to ApiGetCurrentBattleRepository.getActualBattle and accepts
 * the result only if it looks freshly started. That lookup is repeated by the retryWhen handler
 * built in retryIfExceptionIsNotAnyOf, which waits two seconds between tries and ends with
 * RetryMaxAttemptsException on the third failure.
 */
package com.drabenex.preguntados.model.battlegrounds.battle.repository.create;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;

import com.drabenex.preguntados.battlegrounds.v2.infraestructure.exception.TournamentHasABattleInProgressException;
import com.drabenex.preguntados.model.battlegrounds.battle.Battle;
import com.drabenex.preguntados.model.battlegrounds.battle.factory.InvalidBattleException;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.exception.BattleNotCreatedException;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.exception.RetryMaxAttemptsException;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.get.ApiGetCurrentBattleRepository;
import com.drabenex.preguntados.model.factory.ModelFactoryException;
import com.drabenex.preguntados.utils.RXUtils;

import java.util.concurrent.TimeUnit;

public class RetryCreateBattleDecorator {
    private final ApiGetCurrentBattleRepository apiGetCurrentBattleRepository;

    public RetryCreateBattleDecorator(ApiGetCurrentBattleRepository apiGetCurrentBattleRepository) {
        this.apiGetCurrentBattleRepository = apiGetCurrentBattleRepository;
    }

    /**
     * Package-private, so it is reached from ApiCreateBattleRepository in the same package; normal
     * emissions pass through, and only an error from the source is replaced.
     */
    Observable<Battle> decorate(Observable<Battle> battleSingle) {
        return battleSingle.onErrorResumeNext(e -> {
            if (e instanceof InvalidBattleException || e instanceof TournamentHasABattleInProgressException) {
                return Observable.error(e);
            } else {
                // The battle may have been created despite the error: look for a fresh current battle
                return apiGetCurrentBattleRepository.getActualBattle()
                        .flatMap(battle -> {
                            // A finished battle, or one past round 1, is treated as an older
                            // battle rather than the one just requested, and becomes
                            // BattleNotCreatedException.
                            if (battle.isFinished() || battle.getRoundNumber() > 1) {
                                return Observable.error(new BattleNotCreatedException());
                            } else {
                                return Observable.just(battle);
                            }
                        })
                        .retryWhen(retryIfExceptionIsNotAnyOf(BattleNotCreatedException.class));
            }
        });
    }

    private Function<Observable<Throwable>, ObservableSource<?>> retryIfExceptionIsNotAnyOf(final Class<?>... classes) {
        return new Function<Observable<Throwable>, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Observable<Throwable> errors) throws Exception {
                // Each error first goes through the two RXUtils mappers, one for the given classes
                // and one for ModelFactoryException subtypes, before it is counted.
                return errors
                        .map(RXUtils.propagateExceptionWhenIsAnyOf(classes))
                        .map(RXUtils.propagateExceptionWhenSubtypeOfAny(ModelFactoryException.class))
                        .zipWith(Observable.range(1, 3), (n, i) -> i)
                        .flatMap(retryCount -> {
                            if (retryCount == 3) {
                                throw Exceptions.propagate(new RetryMaxAttemptsException());
                            } else {
                                return Observable.timer(2L, TimeUnit.SECONDS);
                            }
                        });
            }
        };
    }


}
