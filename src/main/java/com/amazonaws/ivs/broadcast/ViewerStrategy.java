package com.amazonaws.ivs.broadcast;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A strategy for a viewer in a stage.
 */
class ViewerStrategy implements Stage.Strategy {
    /**
     * Holds no state, so one instance can serve any stage.
     */
    public ViewerStrategy() {}

    /**
     * A viewer never publishes.
     * @param stage The stage for which the publish strategy applies
     * @return Always false
     */
    @Override
    public boolean shouldPublishFromParticipant(@NonNull Stage stage, @NonNull ParticipantInfo participantInfo) {
        return false;
    }

    /**
     * A viewer subscribes to both audio and video of every participant.
     * @param stage The stage being referenced
     * @return Type of subscription
     */
    @Override
    public Stage.SubscribeType shouldSubscribeToParticipant(@NonNull Stage stage, @NonNull ParticipantInfo participantInfo) {
        return Stage.SubscribeType.AUDIO_VIDEO;
    }

    /**
     * A viewer has no streams to publish.
     * @param stage The stage being referenced
     * @return An empty list of {@link LocalStageStream}
     */
    @NonNull
    @Override
    public List<LocalStageStream> stageStreamsToPublishForParticipant(@NonNull Stage stage, @NonNull ParticipantInfo participantInfo) {
        // Each call returns a new list, so changes by one caller never reach another.
        return new ArrayList<LocalStageStream>();
    }

}
