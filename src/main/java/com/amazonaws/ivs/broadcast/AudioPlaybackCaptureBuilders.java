/*
 * Creates an Android playback-capture configuration builder from a media projection, so callers
 * can add matching usages and build it.
 */
package com.amazonaws.ivs.broadcast;

import android.media.AudioPlaybackCaptureConfiguration;

public final class AudioPlaybackCaptureBuilders {
    public static AudioPlaybackCaptureConfiguration.Builder createPlaybackCaptureBuilder(android.media.projection.MediaProjection projection) {
        return new AudioPlaybackCaptureConfiguration.Builder(projection);
    }
}
