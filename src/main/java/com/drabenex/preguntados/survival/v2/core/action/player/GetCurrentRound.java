/*
 * Looks up the stored game and emits its current round, turning a missing game and a missing round
 * into errors.
 */
package com.drabenex.preguntados.survival.v2.core.action.player;

import com.drabenex.preguntados.survival.v2.core.action.GameNotCreatedException;
import com.drabenex.preguntados.survival.v2.core.domain.CurrentQuestionNotFoundException;
import com.drabenex.preguntados.survival.v2.core.domain.Game;
import com.drabenex.preguntados.survival.v2.core.domain.Round;
import com.drabenex.preguntados.survival.v2.core.repository.GameRepository;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class GetCurrentRound {

    private final GameRepository gameRepository;

    public GetCurrentRound(GameRepository gameRepository) {
        this.gameRepository = gameRepository;
    }

    public final Single<Round> invoke() {

        // An empty repository result becomes GameNotCreatedException; otherwise the found game is
        // mapped to a Single that carries its round or an error.
        Single<Round> single = this.gameRepository.find()
                .switchIfEmpty(Maybe.error(new GameNotCreatedException()))
                .flatMapSingle(new Function<Game, Single<Round>>() {

                    @Override
                    public final Single<Round> apply(Game it) {
                        return GetCurrentRound.this.getRoundOrError(it);
                    }
                });

        return single;
    }

    /**
     * Wraps the game's current round in a Single, or fails with CurrentQuestionNotFoundException
     * when the game has no round.
     */
    private final Single<Round> getRoundOrError(Game game) {
        Round round = game.getCurrentRound();
        if (round != null) {
            Single<Round> roundSingle = Single.just(round);
            if (roundSingle != null) {
                return roundSingle;
            }
        }

        // The error is returned inside the Single rather than thrown, so subscribers receive it
        // through onError.
        Single<Round> single = Single.error(new CurrentQuestionNotFoundException());

        return single;
    }
}
