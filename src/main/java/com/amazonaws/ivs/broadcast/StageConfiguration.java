/*
 * Groups the mixer, video, audio and canvas settings for a stage. The constructor also picks up
 * optional node and protocol overrides from the environment.
 */
package com.amazonaws.ivs.broadcast;

import android.os.Build;
import android.system.Os;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.P)
public class StageConfiguration {
    /**
     * Mixer settings for the stage
     */
    public BroadcastConfiguration.Mixer mixer = new BroadcastConfiguration.Mixer();
    /**
     * The video configuration and settings for the stage.
     */
    public StageVideoConfiguration videoConfiguration;
    /**
     * The audio configuration and settings for the stage.
     */
    public StageAudioConfiguration audioConfiguration;

    /**
     * Default canvas of 720 by 1280. setMixerCanvasSize replaces it only with values that pass its
     * checks.
     */
    private BroadcastConfiguration.Vec2 mixerCanvasSize = new BroadcastConfiguration.Vec2(720.f, 1280.f);

    /**
     * Stays empty unless IVS_FORCE_NODE is set. A missing variable leaves the default untouched.
     */
    private String forceNode = "";
    private String forceProtocol = "";

    public StageConfiguration() {
        // Get the override values for forcing the node and protocol
        String forceValue = Os.getenv("IVS_FORCE_NODE");
        if (forceValue != null) {
            forceNode = forceValue;
        }
        String forceProto = Os.getenv("IVS_FORCE_PROTOCOL");
        if (forceProto != null) {
            forceProtocol = forceProto;
        }
        videoConfiguration = new StageVideoConfiguration();
        audioConfiguration = new StageAudioConfiguration();
    }

    public void setMixerCanvasSize(int width, int height) {
        setMixerCanvasSize(new BroadcastConfiguration.Vec2(width, height));
    }

    public void setMixerCanvasSize(BroadcastConfiguration.Vec2 size) {
        // Each side must be 160 to 1920 and the area at most 2,073,600. For example, 1920x1080
        // gives exactly 2,073,600 and is accepted, while 1920x1920 gives 3,686,400 and throws.
        if (size.x < 160 || size.x > 1920 ||
                size.y < 160 || size.y > 1920 ||
                (size.x * size.y) > 2073600) {
            throw new IllegalArgumentException("Size width (" + size.x + ") and height (" + size.y +
                    ") must be between 160 and 1920, and total pixels must be fewer than 2,073,600");
        }

        // Keeps the caller's Vec2 object itself, and getMixerCanvasSize returns that same object.
        mixerCanvasSize = size;
    }

    public BroadcastConfiguration.Vec2 getMixerCanvasSize() {
        return mixerCanvasSize;
    }
}
