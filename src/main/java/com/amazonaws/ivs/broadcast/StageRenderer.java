package com.amazonaws.ivs.broadcast;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.List;

/**
 * Call back for the {@link Stage} event in real time. Implement {@link #onConnectionStateChanged} and {@link #onError}
 * to know when the {@link Stage} connects or errors out. See {@link #onParticipantJoined} and {@link #onParticipantLeft} to know
 * when participants join and leave. See {@link #onStreamsAdded} and {@link #onStreamsRemoved} to know when participants
 * publish streams to a {@link Stage}. Please see the remaining functions for streaming media.
 */
@RequiresApi(Build.VERSION_CODES.P)
public interface StageRenderer {
    /**
     * Informs the client when the {@link Stage} state changes.
     *
     * @param stage  A link back to the stage for which the client changed connection state.
     * @param state  The new connection state.
     * @param reason Exception with reason for error (can be null).
     */
    default void onConnectionStateChanged(@NonNull Stage stage, @NonNull Stage.ConnectionState state, @Nullable BroadcastException reason) {
    }

    /**
     * Informs the client when remote participant joins the current stage session.
     *
     * @param stage A link back to the {@link Stage} for which the client received remote participant update.
     * @param info  The {@link ParticipantInfo} that represents the remote participant.
     */
    default void onParticipantJoined(@NonNull Stage stage, @NonNull ParticipantInfo info) {
    }

    /**
     * Informs the client when remote participant leaves the current stage session.
     *
     * @param stage A link back to the {@link Stage} for which the client received remote participant update.
     * @param info  The {@link ParticipantInfo} that represents the remote participant.
     */
    default void onParticipantLeft(@NonNull Stage stage, @NonNull ParticipantInfo info) {
    }

    /**
     * Informs the client when the publish state of a participant changes.
     *
     * @param stage A link back to the {@link Stage} for which the client received participant update.
     * @param info  The {@link ParticipantInfo} that represents the participant.
     * @param state The new publish state.
     */
    default void onParticipantPublishStateChanged(@NonNull Stage stage, @NonNull ParticipantInfo info, @NonNull Stage.PublishState state) {
    }

    /**
     * Informs the client when the subscribe state of a participant changes.
     *
     * @param stage A link back to the {@link Stage} for which the client received participant update.
     * @param info  The {@link ParticipantInfo} that represents the participant.
     * @param state The new subscribe state.
     */
    default void onParticipantSubscribeStateChanged(@NonNull Stage stage, @NonNull ParticipantInfo info, @NonNull Stage.SubscribeState state) {
    }

    /**
     * Informs the client when any streams from remote participant become available to subscribe.
     *
     * @param stage   A link back to the {@link Stage} for which the client received remote participant update.
     * @param info    The {@link ParticipantInfo} that represents the remote participant.
     * @param streams List of streams that are now available for subscription.
     */
    default void onStreamsAdded(@NonNull Stage stage, @NonNull ParticipantInfo info, @NonNull List<StageStream> streams) {
    }

    /**
     * Informs the client when any streams from remote participant become unavailable, so the client can remove them from the UI.
     *
     * @param stage   A link back to the {@link Stage} for which the client received remote participant update.
     * @param info    The {@link ParticipantInfo} that represents the remote participant.
     * @param streams List of streams that are no longer available for subscription.
     */
    default void onStreamsRemoved(@NonNull Stage stage, @NonNull ParticipantInfo info, @NonNull List<StageStream> streams) {
    }

    /**
     * Informs the client when the mute state for any streams from remote participant change.
     *
     * @param stage   A link back to the {@link Stage} for which the client received remote participant update.
     * @param info    The {@link ParticipantInfo} that represents the remote participant.
     * @param streams List of streams that have a changed mute state.
     */
    default void onStreamsMutedChanged(@NonNull Stage stage, @NonNull ParticipantInfo info, @NonNull List<StageStream> streams) {
    }

    /**
     * Informs of a {@link RemoteStageStream.Layer} change
     *
     * @param stage         A link back to the {@link Stage} for which the client received remote participant update.
     * @param info          The {@link ParticipantInfo} that represents the remote participant.
     * @param stream        The {@link RemoteStageStream}
     * @param layer         The newly selected {@link RemoteStageStream.Layer},
     *                      or null if there are no {@link RemoteStageStream.Layer}s selected
     * @param reason        The reason why the {@link RemoteStageStream.Layer} was selected, or cleared
     */
    default void onStreamLayerSelected(
            @NonNull Stage stage,
            @NonNull ParticipantInfo info,
            @NonNull RemoteStageStream stream,
            @Nullable RemoteStageStream.Layer layer,
            @NonNull RemoteStageStream.LayerSelectedReason reason
    ) {
    }

    /**
     * Informs of a list of available {@link RemoteStageStream.Layer}s change for the {@link RemoteStageStream}.
     *
     * @param stage     A link back to the {@link Stage} for which the client received remote participant update.
     * @param info      The {@link ParticipantInfo} that represents the remote participant.
     * @param stream    The {@link RemoteStageStream}.
     * @param layers    The list of available {@link RemoteStageStream.Layer}s for selection.
     */
    default void onStreamLayersChanged(
            @NonNull Stage stage,
            @NonNull ParticipantInfo info,
            @NonNull RemoteStageStream stream,
            @NonNull List<RemoteStageStream.Layer> layers
    ) {
    }

    /**
     * Informs of a subscribe stream quality adaption status change.
     *
     * @param stage     A link back to the {@link Stage} for which the client received remote participant update.
     * @param info      The {@link ParticipantInfo} that represents the remote participant.
     * @param stream    The {@link RemoteStageStream}.
     * @param enabled   Indicates whether the subscribe stream quality adaption enabled or not.
     */
    default void onStreamAdaptionChanged(@NonNull Stage stage, @NonNull ParticipantInfo info, @NonNull RemoteStageStream stream, boolean enabled) {
    }

    /**
     * Informs the client of encountered issues that are critical to this {@link Stage} instance.
     *
     * @param exception An error describing the issue that is encountered.
     */
    default void onError(@NonNull BroadcastException exception) {
    }
}
