// Stand-in for the Amazon IVS broadcast SDK's BroadcastConfiguration (com.amazonaws.ivs.broadcast, not served):
// the settings of a broadcast (its video, mixer slots and sizes), with the members that the tree's SDK copies
// and the Amazon IVS plug-in use. The SDK's mixer and encoder that read them are not rebuilt.
package com.amazonaws.ivs.broadcast;

public class BroadcastConfiguration {
    public Video video = new Video();

    public BroadcastConfiguration(Presets.Configuration preset) {
    }

    /** A slot name is letters, digits, '-' and '_', and not empty. */
    public static boolean validateSlotName(String slotName) {
        return slotName != null && slotName.matches("[A-Za-z0-9_-]+");
    }

    public static class Vec2 {
        public float x;
        public float y;

        public Vec2(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    public enum AudioSampleRate {
        RATE_16000(16000),
        RATE_48000(48000);

        public final int value;

        AudioSampleRate(int value) {
            this.value = value;
        }
    }

    public enum AspectMode {
        NONE(0),
        FIT(1),
        FILL(2);

        public final int value;

        AspectMode(int value) {
            this.value = value;
        }
    }

    public static class Video {
        /** Set once the configuration is handed to a session: it is not to change after. */
        public boolean isLocked;
        private Vec2 size = new Vec2(720, 1280);
        private int targetFramerate = 30;
        private float keyframeInterval = 2;
        private int initialBitrate = 2_100_000;
        private boolean useBFrames;
        private VideoCodec codec;

        public Video() {
        }

        public Video(Video other) {
            size = new Vec2(other.size.x, other.size.y);
            targetFramerate = other.targetFramerate;
            keyframeInterval = other.keyframeInterval;
            initialBitrate = other.initialBitrate;
            useBFrames = other.useBFrames;
            codec = other.codec;
        }

        public void setCodec(VideoCodec codec) {
            this.codec = codec;
        }

        public VideoCodec getCodec() {
            return codec;
        }

        public Vec2 getSize() {
            return size;
        }

        public int getTargetFramerate() {
            return targetFramerate;
        }

        public float getKeyframeInterval() {
            return keyframeInterval;
        }

        public int getInitialBitrate() {
            return initialBitrate;
        }

        public boolean isUseBFrames() {
            return useBFrames;
        }
    }

    public static class Mixer {
        /** A place on the mixer's canvas that a device is bound to. */
        public static class Slot {
        }
    }
}
