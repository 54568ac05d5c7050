// Stand-in for the Amazon IVS broadcast SDK's Stage (com.amazonaws.ivs.broadcast, not served): a real-time
// stage session. No stage service is rebuilt or reachable from this machine, so the stage joins no real
// session: join() reports CONNECTING to its renderers and then DISCONNECTED with a BroadcastException
// (ERROR_NOT_AVAILABLE), as a session that can't be reached does; a later join of that stage is refused with
// the same exception; leave() has no session to leave. With no session there are no participants, so the
// strategy is never asked. Renderers are called on the main thread, as the SDK does.
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Stage {
    public enum ConnectionState { DISCONNECTED, CONNECTING, CONNECTED }

    public enum PublishState { NOT_PUBLISHED, ATTEMPTING_PUBLISH, PUBLISHED }

    public enum SubscribeState { NOT_SUBSCRIBED }

    public enum SubscribeType { NONE, AUDIO_VIDEO }

    /** What the stage publishes and subscribes to, asked for each participant. */
    public interface Strategy {
        boolean shouldPublishFromParticipant(Stage stage, ParticipantInfo participantInfo);

        List<LocalStageStream> stageStreamsToPublishForParticipant(Stage stage, ParticipantInfo participantInfo);

        SubscribeType shouldSubscribeToParticipant(Stage stage, ParticipantInfo participantInfo);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<StageRenderer> renderers = new CopyOnWriteArrayList<>();
    private BroadcastException failure;

    public Stage(Context context, String token, Strategy strategy) {
    }

    public void addRenderer(StageRenderer renderer) {
        renderers.add(renderer);
    }

    public void join() throws BroadcastException {
        if (failure != null) throw failure;
        report(ConnectionState.CONNECTING, null);
        failure = new BroadcastException("Stage", ErrorType.ERROR_NOT_AVAILABLE, 0,
                "No stage session can be reached from this machine", true);
        report(ConnectionState.DISCONNECTED, failure);
    }

    public void leave() {
    }

    /** The strategy would be asked again for each participant: there are none. */
    public void refreshStrategy() {
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        renderers.clear();
    }

    /** Audio routes of the device changed (from StageAudioManager): no session carries audio. */
    public void audioRouteChanged(AudioRouteInfo[] audioRouteInfos) {
    }

    public void setVoiceCommunication(boolean voiceCommunication) {
    }

    private void report(ConnectionState newState, BroadcastException exception) {
        handler.post(() -> {
            for (StageRenderer renderer : renderers) renderer.onConnectionStateChanged(this, newState, exception);
        });
    }
}
