/*
 * Converts a game-finished JSON message into a FinishGame.ActionData and emits it on a Subject.
 * handle deserializes the tree into GameFinishedData with Gson, maps each winner to a PlayerData
 * with id, name and Facebook id, parses the reward with a RewardDataParser, and passes the total
 * winner count through unchanged.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.service.handler.gamefinished;

import com.drabenex.preguntados.trivialive.v3.core.action.FinishGame;
import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.Reward;
import com.drabenex.preguntados.trivialive.v3.infrastructure.service.handler.MessageHandler;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.Subject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GameFinishedHandler implements MessageHandler {

    private final Gson gson;

    private final Subject<FinishGame.ActionData> subject;

    public GameFinishedHandler(Subject<FinishGame.ActionData> subject, Gson gson) {
        Intrinsics.checkParameterIsNotNull(subject, "subject");
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        this.subject = subject;
        this.gson = gson;
    }

    private Reward parseReward(GameFinishedData.RewardData rewardData) {
        // Creates a new RewardDataParser for each message instead of keeping one in a field.
        return new RewardDataParser().parse(rewardData);
    }

    private List<FinishGame.ActionData.PlayerData> mapPlayers(List<GameFinishedData.PlayerData> winners) {
        // collectionSizeOrDefault uses the collection's size as the initial capacity and falls
        // back to 10 only for non-collection iterables, so here the list is sized exactly.
        ArrayList<FinishGame.ActionData.PlayerData> players = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(winners, 10));
        // Winners keep their original order, and an empty winners list produces an empty players
        // list.
        for (GameFinishedData.PlayerData winner : winners) {
            players.add(new FinishGame.ActionData.PlayerData(winner.getId(), winner.getName(), winner.getFacebookId()));
        }
        return players;
    }

    @Override
    public void handle(JsonElement jsonElement) {
        Intrinsics.checkParameterIsNotNull(jsonElement, "jsonElement");
        // Gson maps JSON fields onto GameFinishedData by name; the getters used below supply
        // winners, reward and total winners, in the order the ActionData constructor takes them.
        GameFinishedData gameFinishedData = this.gson.fromJson(jsonElement, GameFinishedData.class);
        // totalWinners is passed on as received and is not derived from the size of the winners
        // list, so the two values can differ.
        this.subject.onNext(new FinishGame.ActionData(
                this.mapPlayers(gameFinishedData.getWinners()),
                this.parseReward(gameFinishedData.getReward()),
                gameFinishedData.getTotalWinners()));
    }
}
