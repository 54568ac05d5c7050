/*
 * Stage strategy that says yes to publishing for every participant, subscribes to each
 * participant's audio and video, and returns a new empty list of streams to publish.
 */
package com.amazonaws.ivs.broadcast;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

class ChatStrategy implements Stage.Strategy {
    public ChatStrategy() {}

    @Override
    public boolean shouldPublishFromParticipant(@NonNull Stage stage, @NonNull ParticipantInfo participantInfo) {
        return true;
    }

    @Override
    public Stage.SubscribeType shouldSubscribeToParticipant(@NonNull Stage stage, @NonNull ParticipantInfo participantInfo) {
        // Same answer for every participant; the stage and participant arguments are not
        // inspected.
        return Stage.SubscribeType.AUDIO_VIDEO;
    }

    @NonNull
    @Override
    public List<LocalStageStream> stageStreamsToPublishForParticipant(@NonNull Stage stage, @NonNull ParticipantInfo participantInfo) {
        return new ArrayList<>();
    }
}
