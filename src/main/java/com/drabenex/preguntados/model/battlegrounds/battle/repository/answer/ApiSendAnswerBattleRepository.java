/*
 * Sends a player's answer for a battle round in two steps. storeAnswerBattle records the answer in
 * a static field shared by every instance, and sendAnswerBattle later posts that stored answer
 * through the send action. It then applies the server's status update to the caller's battle and
 * attaches any reward, and wraps the stream in the retry decorator when one was supplied. Calls
 * must come in that order, since sending reads the last stored answer and a later store replaces
 * it for all instances.
 */
package com.drabenex.preguntados.model.battlegrounds.battle.repository.answer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import com.drabenex.preguntados.battlegrounds.v2.core.action.signature.SendRoundAnswerAction;
import com.drabenex.preguntados.battlegrounds.v2.core.domain.BattleReward;
import com.drabenex.preguntados.model.battlegrounds.BattleAnswerDTO;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.BattleStatusUpdateDTO;
import com.drabenex.preguntados.model.battlegrounds.battle.Battle;
import com.drabenex.preguntados.model.battlegrounds.update.BattleStatusUpdate;
import com.drabenex.preguntados.model.battlegrounds.update.factory.BattleStatusUpdateFactory;
import com.drabenex.preguntados.utils.RXUtils;

public class ApiSendAnswerBattleRepository implements SendAnswerBattleRepository {

    /**
     * Static, so an answer stored through one instance is what any instance sends next; null until
     * the first store.
     */
    private static StoredAnswer lastAnswer;
    private final long userId;
    private final SendRoundAnswerAction sendRoundAnswerAction;
    final BattleStatusUpdateFactory battleStatusUpdateFactory;
    private final RetrySendAnswerDecorator retrySendAnswerDecorator;

    public ApiSendAnswerBattleRepository(long userId, SendRoundAnswerAction sendRoundAnswerAction, BattleStatusUpdateFactory battleStatusUpdateFactory, RetrySendAnswerDecorator retrySendAnswerDecorator) {
        this.userId = userId;
        this.sendRoundAnswerAction = sendRoundAnswerAction;
        this.battleStatusUpdateFactory = battleStatusUpdateFactory;
        this.retrySendAnswerDecorator = retrySendAnswerDecorator;
    }

    @Override
    public void storeAnswerBattle(long gameId, long questionId, int answerId, int secondsSpent, boolean timeOut) {
        // Overwrites any earlier answer; nothing is sent here.
        lastAnswer = new StoredAnswer(gameId, questionId, answerId, secondsSpent, timeOut);
    }

    @Override
    public Observable<Battle> sendAnswerBattle(final Battle battle) {

        // Requires a prior storeAnswerBattle: the game id and the answer DTO are read from
        // lastAnswer while this method builds the stream, not later when it is subscribed.
        Observable<Battle> result = sendRoundAnswerAction.build(userId, lastAnswer.gameId, createBattleAnswer())
                .compose(RXUtils.applySchedulers())
                .flatMap(new Function<BattleStatusUpdateDTO, ObservableSource<Battle>>() {
                    @Override
                    public ObservableSource<Battle> apply(BattleStatusUpdateDTO statusUpdateDTO) throws Exception {
                        final BattleStatusUpdate battleStatusUpdate = battleStatusUpdateFactory.createFrom(statusUpdateDTO);
                        // The caller's battle is mutated in place and then emitted, so the passed
                        // object and the stream's value are the same updated battle.
                        battle.updateBattle(battleStatusUpdate);
                        // The reward is optional in the DTO; without one the battle's reward is
                        // left as it was.
                        if(statusUpdateDTO.getReward()!=null) {
                            final BattleReward battleReward = createBattleReward(statusUpdateDTO);
                            battle.setReward(battleReward);
                        }
                        return Observable.just(battle);
                    }
                });
                // With a null decorator the bare request is returned, with no retry or recovery on
                // error.
                return retrySendAnswerDecorator !=null ? retrySendAnswerDecorator.decorate(result, battle) : result;
    }

    /**
     * Copies the player's reward, the opponent's reward and the reward type; callers must check
     * that getReward() is non-null first.
     */
    final BattleReward createBattleReward(BattleStatusUpdateDTO statusUpdateDTO) {
        return new BattleReward(statusUpdateDTO.getReward().getRewardForPlayer(),
                statusUpdateDTO.getReward().getRewardForOpponent(),
                statusUpdateDTO.getReward().getRewardType());
    }

    private BattleAnswerDTO createBattleAnswer() {
        return new BattleAnswerDTO(lastAnswer.questionId, lastAnswer.answerId, lastAnswer.secondsSpent, lastAnswer.timeOut);
    }

    /**
     * Holder for the values given to storeAnswerBattle; the game id is passed to the action
     * separately and the rest goes into BattleAnswerDTO.
     */
    static class StoredAnswer {
        long gameId;
        long questionId;
        int answerId;
        int secondsSpent;
        boolean timeOut;

        public StoredAnswer(long gameId, long questionId, int answerId, int secondsSpent, boolean timeOut) {
            this.gameId = gameId;
            this.questionId = questionId;
            this.answerId = answerId;
            this.secondsSpent = secondsSpent;
            this.timeOut = timeOut;
        }
    }
}
