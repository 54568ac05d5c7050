/*
 * Stage strategy that says yes to publishing for every participant, asks for no subscription to
 * anyone, and returns a new empty list of streams to publish.
 */
package com.amazonaws.ivs.broadcast;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

class BroadcastStrategy implements Stage.Strategy {
    public BroadcastStrategy() {}

    @Override
    public boolean shouldPublishFromParticipant(@NonNull Stage stage, @NonNull ParticipantInfo participantInfo) {
        return true;
    }

    @Override
    public Stage.SubscribeType shouldSubscribeToParticipant(@NonNull Stage stage, @NonNull ParticipantInfo participantInfo) {
        return Stage.SubscribeType.NONE;
    }

    @NonNull
    @Override
    public List<LocalStageStream> stageStreamsToPublishForParticipant(@NonNull Stage stage, @NonNull ParticipantInfo participantInfo) {
        // A new list on each call, so a caller that changes it affects no other call.
        return new ArrayList<>();
    }
}
