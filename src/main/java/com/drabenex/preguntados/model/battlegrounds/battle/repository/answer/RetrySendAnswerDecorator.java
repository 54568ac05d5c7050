/*
 * Wraps a send-answer stream so a failure is checked against the server before it is reported.
 * When the request fails with anything but an invalid status update, the current battle is
 * fetched. If that battle already has more round results than the local one, the answer is taken
 * as recorded and the fetched battle is emitted instead. Both the lookup and the whole decorated
 * request are retried through retryIfExceptionIsNotAnyOf, which allows three attempts two seconds
 * apart.
 */
package com.drabenex.preguntados.model.battlegrounds.battle.repository.answer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;

import com.drabenex.preguntados.model.battlegrounds.battle.Battle;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.exception.BattleConnectionLostException;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.exception.RetryMaxAttemptsException;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.get.ApiGetCurrentBattleRepository;
import com.drabenex.preguntados.model.battlegrounds.update.factory.InvalidBattleStatusUpdateException;
import com.drabenex.preguntados.model.factory.ModelFactoryException;
import com.drabenex.preguntados.utils.RXUtils;

import java.util.concurrent.TimeUnit;

public class RetrySendAnswerDecorator {

    private final ApiGetCurrentBattleRepository apiGetCurrentBattleRepository;

    public RetrySendAnswerDecorator(ApiGetCurrentBattleRepository apiGetCurrentBattleRepository) {
        this.apiGetCurrentBattleRepository = apiGetCurrentBattleRepository;
    }

    Observable<Battle> decorate(Observable<Battle> request, final Battle currentBattle) {

        // The lookup's own retryWhen hands BattleConnectionLostException and
        // RetryMaxAttemptsException to the RXUtils checks, while the outer retryWhen resubscribes
        // to the whole request, which sends the answer again.
        return request
                .onErrorResumeNext(throwable -> {
                    if (throwable instanceof InvalidBattleStatusUpdateException) {
                        return Observable.error(throwable);
                    }
                    return apiGetCurrentBattleRepository.getActualBattle().flatMap(battle -> {
                                // Example: with 2 local round results, a fetched battle with 2
                                // means the answer has not landed, giving
                                // BattleConnectionLostException; a fetched battle with 3 means it
                                // has, and that battle replaces the local one.
                                if (battle.getRoundResultList().size() <= currentBattle.getRoundResultList().size()) {
                                    return Observable.error(new BattleConnectionLostException());
                                }
                                return Observable.just(battle);
                            }
                    ).retryWhen(retryIfExceptionIsNotAnyOf(BattleConnectionLostException.class, RetryMaxAttemptsException.class));

                }).retryWhen(retryIfExceptionIsNotAnyOf(RetryMaxAttemptsException.class));

    }



    /**
     * Each error passes through the two RXUtils checks and is then zipped with the counts 1 to 3:
     * after errors 1 and 2 a two-second timer triggers a resubscription, and error 3 becomes
     * RetryMaxAttemptsException, so a stream gets three subscriptions at most.
     */
    private Function<Observable<Throwable>, ObservableSource<?>> retryIfExceptionIsNotAnyOf(final Class<?>... exceptionTypes) {
        return attempts -> attempts.map(RXUtils.propagateExceptionWhenIsAnyOf(exceptionTypes))
                .map(RXUtils.propagateExceptionWhenSubtypeOfAny(ModelFactoryException.class))
                .zipWith(Observable.range(1, 3), (throwable, attemptCount) -> attemptCount)
                .flatMap(attemptCount -> {
                    if (attemptCount == 3) {
                        //reached max attempts, exit
                        throw Exceptions.propagate(new RetryMaxAttemptsException());
                    } else {
                        //wait for the next attempt
                        return Observable.timer(2, TimeUnit.SECONDS);
                    }
                });
    }

}
