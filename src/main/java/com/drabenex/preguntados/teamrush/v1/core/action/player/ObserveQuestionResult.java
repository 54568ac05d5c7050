/*
 * Emits the latest question result each time a NEW_QUESTION change event arrives. Each such event
 * is mapped to the stored game, then QuestionResultMapper takes the game's last question result. A
 * missing game raises GameNotCreatedException and a game without a result raises
 * QuestionResultNotFound. Either exception ends the returned stream with an error.
 */
package com.drabenex.preguntados.teamrush.v1.core.action.player;

import com.drabenex.preguntados.teamrush.v1.core.domain.Game;
import com.drabenex.preguntados.teamrush.v1.core.domain.GameChangeEvent;
import com.drabenex.preguntados.teamrush.v1.core.domain.QuestionResult;
import com.drabenex.preguntados.teamrush.v1.core.exception.GameNotCreatedException;
import com.drabenex.preguntados.teamrush.v1.core.repository.GameRepository;
import com.drabenex.preguntados.teamrush.v1.core.service.GameChangeEvents;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class ObserveQuestionResult {

    private final GameChangeEvents gameChangeEvents;
    private final GameRepository gameRepository;

    public ObserveQuestionResult(GameChangeEvents gameChangeEvents,
                                 GameRepository gameRepository) {
        Intrinsics.checkParameterIsNotNull(gameChangeEvents, "gameChangeEvents");
        Intrinsics.checkParameterIsNotNull(gameRepository, "gameRepository");
        this.gameChangeEvents = gameChangeEvents;
        this.gameRepository = gameRepository;
    }

    /**
     * Identity comparison is enough because GameChangeEvent is an enum.
     */
    private final boolean isNewQuestion(GameChangeEvent gameChangeEvent) {
        return gameChangeEvent == GameChangeEvent.NEW_QUESTION;
    }

    /**
     * The game is read as each event arrives, not when invoke is called. Each emission therefore
     * reflects the repository at that moment; for example, a game stored after subscribing is
     * still found by later events.
     */
    public final Observable<QuestionResult> invoke() {

        Observable<QuestionResult> map = this.gameChangeEvents.observe()
                .filter(new Predicate<GameChangeEvent>() {
                    @Override public final boolean test(
                            GameChangeEvent it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        return isNewQuestion(it);
                    }
                }).map(new Function<GameChangeEvent, Game>() {
                    @Override public final Game apply(
                            GameChangeEvent it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        return findGame();
                    }
                }).map(QuestionResultMapper.INSTANCE);

        Intrinsics.checkExpressionValueIsNotNull(map, "gameChangeEvents.observe…uestionResultNotFound() }");
        return map;
    }

    /**
     * Throwing inside map turns a missing game into an error on the stream instead of a null value
     * reaching the next map.
     */
    private final Game findGame() {
        Game game = this.gameRepository.find();
        if (game == null) {
            throw new GameNotCreatedException();
        }
        return game;
    }
}
