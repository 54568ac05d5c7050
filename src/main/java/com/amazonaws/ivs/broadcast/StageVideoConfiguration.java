package com.amazonaws.ivs.broadcast;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

/**
 * Video configuration for a {@link LocalStageStream}: bitrate, size, framerate, codec, degradation preference and
 * simulcast layers.
 */
@RequiresApi(Build.VERSION_CODES.P)
public class StageVideoConfiguration {
    /**
     * These defaults equal the DEFAULT_360 simulcast preset.
     */
    static final int DEFAULT_WIDTH = 360;
    static final int DEFAULT_HEIGHT = 640;
    static final int DEFAULT_FPS = 15;
    static final int DEFAULT_MAX_BITRATE = 600000;
    static final int DEFAULT_MIN_BITRATE = 150000;
    /**
     * 360 * 640 * 4 = 921600, the pixel count of 720x1280 in either orientation.
     */
    private static final int MAX_PIXELS = DEFAULT_HEIGHT * DEFAULT_WIDTH * 4;
    /**
     * These frame-rate bounds are inclusive. They apply to targetFramerate, to layer framerates
     * and to camera capture fps when it is given.
     */
    private static final int MIN_FRAME_RATE = 10;
    private static final int MAX_FRAME_RATE = 30;
    /**
     * The same inclusive bitrate bounds apply to both the configuration and each simulcast layer.
     */
    private static final int MIN_BITRATE = 50000;
    private static final int MAX_BITRATE = 2500000;
    /**
     * Width and height are each checked against this range, so portrait and landscape are both
     * accepted. The pixel cap still applies on top: 1280x1280 = 1638400 is rejected.
     */
    private static final int MIN_SIZE_DIMENSION = 160;
    private static final int MAX_SIZE_DIMENSION = 1280;
    private DegradationPreference degradationPreference = DegradationPreference.BALANCED;
    private int maxBitrate = DEFAULT_MAX_BITRATE;
    private int minBitrate = DEFAULT_MIN_BITRATE;
    private BroadcastConfiguration.Vec2 size = new BroadcastConfiguration.Vec2(DEFAULT_WIDTH, DEFAULT_HEIGHT);
    private int targetFramerate = DEFAULT_FPS;
    private boolean useMinBitrate = false;
    private Codec codecPreference = Codec.AVC_CB;
    /**
     * Here 0 means no capture fps was given, and a null size means no capture size was given.
     */
    private int appCameraCaptureFps = 0;
    @Nullable
    private BroadcastConfiguration.Vec2 appCameraCaptureSize = null;
    /**
     * These flags are set only by the setters and are never cleared. Setting a value equal to the
     * default still marks it as modified.
     */
    private boolean isSizeModified = false;
    private boolean isMaxBitrateModified = false;
    private boolean isTargetFramerateModified = false;

    /**
     * Initializes the simulcast configuration with default values.
     */
    public Simulcast simulcast = new Simulcast();

    /**
     * Initializes the streaming configuration with the default values shown below:
     * <ul>
     *     <li>{@link #degradationPreference}=DegradationPreference.BALANCED</li>
     *     <li>{@link #codecPreference}=Codec.AVC_CB</li>
     *     <li>{@link #maxBitrate}=600000</li>
     *     <li>{@link #minBitrate}=150000</li>
     *     <li>{@link #size}=Vec2(360,640)</li>
     *     <li>{@link #targetFramerate}=15</li>
     *     <li>{@link #useMinBitrate}=false</li>
     * </ul>
     */
    public StageVideoConfiguration() {
    }

    /**
     * Copy constructor.
     *
     * @param other The configuration this is being copied from.
     */
    public StageVideoConfiguration(StageVideoConfiguration other) {
        this.degradationPreference = other.degradationPreference;
        this.codecPreference = other.codecPreference;
        this.maxBitrate = other.maxBitrate;
        this.minBitrate = other.minBitrate;
        // The same Vec2 instance is shared with the source, not copied.
        this.size = other.size;
        this.targetFramerate = other.targetFramerate;
        this.useMinBitrate = other.useMinBitrate;
        // Simulcast and its layers are copied, so editing the copy's layers leaves the source
        // unchanged.
        this.simulcast = new Simulcast(other.simulcast);
        this.appCameraCaptureFps = other.appCameraCaptureFps;
        this.appCameraCaptureSize = other.appCameraCaptureSize;
        this.isSizeModified = other.isSizeModified;
        this.isMaxBitrateModified = other.isMaxBitrateModified;
        this.isTargetFramerateModified = other.isTargetFramerateModified;
    }

    /**
     * @return The value of {@link StageVideoConfiguration#setCameraCaptureQuality}.
     */
    public int getCameraCaptureQualityFps() {
        return this.appCameraCaptureFps;
    }

    /**
     * @return The value of {@link StageVideoConfiguration#setCameraCaptureQuality}.
     */
    @Nullable
    public BroadcastConfiguration.Vec2 getCameraCaptureQualitySize() {
        return this.appCameraCaptureSize;
    }

    /**
     * @return a {@link DegradationPreference} value indicating preference.
     */
    public DegradationPreference getDegradationPreference() {
        return this.degradationPreference;
    }

    /**
     * @return The upper bound on bitrate that the endpoint will ever encode.
     */
    public int getMaxBitrate() {
        return this.maxBitrate;
    }

    /**
     * @return The lower bound on bitrate that the endpoint will ever encode.
     */
    public int getMinBitrate() {
        return this.minBitrate;
    }

    /**
     * @return The width and height of the output stream.
     */
    public BroadcastConfiguration.Vec2 getSize() {
        return this.size;
    }

    /**
     * @return the codecs this configuration supports.
     */
    public List<Codec> getSupportedCodecs() {
        // This is a fixed list and does not depend on the device. setCodecPreference does not
        // check against it.
        return Arrays.asList(Codec.AVC_CB, Codec.AVC_MAIN, Codec.HEVC);
    }

    /**
     * @return staticly defined target framerate for the stage.
     */
    public int getTargetFramerate() {
        return this.targetFramerate;
    }

    /**
     * @return If the size has been modified from the default.
     */
    public boolean isSizeModified() {
        return isSizeModified;
    }

    /**
     * @return If the target framerate has been modified from the default.
     */
    public boolean isTargetFramerateModified() {
        return isTargetFramerateModified;
    }

    /**
     * @return The value set with {@link #useMinBitrate(boolean)}.
     */
    public boolean isUsingMinBitrate() {
        return this.useMinBitrate;
    }

    /**
     * @param fps  (optional) the target framerate for the camera capture pipeline, 0 if not provided.
     * @param size (optional) the resolution for the camera capture pipeline, null if not provided.
     */
    public void setCameraCaptureQuality(int fps, @Nullable BroadcastConfiguration.Vec2 size) {
        // Any fps of 0 or below skips the range check and is stored as "not provided". A positive
        // fps must be 10 to 30.
        if (fps > 0 && (fps < MIN_FRAME_RATE || fps > MAX_FRAME_RATE)) {
            throw new IllegalArgumentException("FPS provided (" + fps + ") must be between 10 and " + MAX_FRAME_RATE);
        }

        // Capture bounds are landscape-shaped: width 640 to 1920 and height 360 to 1080. For
        // example, 1280x720 passes but 720x1280 fails, because the height 1280 exceeds 1080.
        final int minDimension = 640;
        final int maxDimension = 1920;
        if (size != null && (size.x < minDimension || size.x > maxDimension)) {
            throw new IllegalArgumentException("width provided for camera capture (" + size.x + ") must be between " + minDimension + " and " + maxDimension);
        }
        if (size != null && (size.y < 360 || size.y > 1080)) {
            throw new IllegalArgumentException("height provided for camera capture (" + size.y + ") must be between 360 and 1080");
        }
        // Both fields are assigned only after every check passes, so a throwing call leaves the
        // previous values in place.
        this.appCameraCaptureFps = fps;
        this.appCameraCaptureSize = size;
    }

    /**
     * Sets {@link StageVideoConfiguration#codecPreference}.
     *
     * @param codec {@link Codec} value.
     */
    public void setCodecPreference(Codec codec) {
        this.codecPreference = codec;
    }

    /**
     * Sets which resources to preserve when the configured stream cannot be sent. Set
     * {@link DegradationPreference#MAINTAIN_FRAMERATE} to prioritize temporal resolution or {@link
     * DegradationPreference#MAINTAIN_RESOLUTION} to prioritize spatial resolution. The default is {@link
     * DegradationPreference#BALANCED}.
     *
     * @param preference {@link DegradationPreference}
     */
    public void setDegradationPreference(DegradationPreference preference) {
        this.degradationPreference = preference;
    }

    /**
     * Sets {@link StageVideoConfiguration#maxBitrate} in {@code bps} (bits per second).
     *
     * @param maxBitrate the maximum bitrate the endpoint will ever encode at highest layer.
     */
    public void setMaxBitrate(int maxBitrate) {
        // Both ends are inclusive, so 50000 and 2500000 are accepted. Each bound is checked on its
        // own, not against minBitrate.
        if (maxBitrate > MAX_BITRATE || maxBitrate < MIN_BITRATE) {
            throw new IllegalArgumentException("bitrate provided (" + maxBitrate + ") must be between 100k and 2,500k");
        }
        this.maxBitrate = maxBitrate;
        this.isMaxBitrateModified = true;
    }

    /**
     * Sets {@link StageVideoConfiguration#minBitrate} in {@code bps}.
     *
     * @param minBitrate the lower bound on bitrate that the endpoint will ever encode at highest layer.
     */
    public void setMinBitrate(int minBitrate) {
        // Unlike setMaxBitrate, this setter sets no modified flag.
        if (minBitrate > MAX_BITRATE || minBitrate < MIN_BITRATE) {
            throw new IllegalArgumentException("bitrate provided (" + minBitrate + ") must be between 100k and 2,500k");
        }
        this.minBitrate = minBitrate;
    }

    /**
     * Sets {@link StageVideoConfiguration#size}, the resolution.
     *
     * @param size the resolution of the output stream.
     */
    public void setSize(BroadcastConfiguration.Vec2 size) {
        // A null size throws NullPointerException here. For example, 720x1280 = 921600 passes,
        // while 1280x960 = 1228800 fails on the pixel cap even though each side is within range.
        if (size.x < MIN_SIZE_DIMENSION || size.x > MAX_SIZE_DIMENSION || size.y < MIN_SIZE_DIMENSION || size.y > MAX_SIZE_DIMENSION || size.x * size.y > MAX_PIXELS) {
            throw new IllegalArgumentException("width (" + size.x + ") and height (" + size.y + ") must be within 160 and 1280, max pixels cannot exceed 921,600");
        }
        this.size = size;
        this.isSizeModified = true;
    }

    /**
     * The target video frame rate.
     *
     * @param targetFramerate the target framerate. The default value is 15fps.
     */
    public void setTargetFramerate(int targetFramerate) {
        // The range is inclusive, 10 to 30. A value that fails leaves both the framerate and its
        // modified flag unchanged.
        if (targetFramerate > MAX_FRAME_RATE || targetFramerate < MIN_FRAME_RATE) {
            throw new IllegalArgumentException("framerate provided (" + targetFramerate + ") must be between " + MIN_FRAME_RATE + " and " + MAX_FRAME_RATE);
        }
        this.targetFramerate = targetFramerate;
        this.isTargetFramerateModified = true;
    }

    /**
     * Sets whether the highest encoding layer should use the minimum bitrate.
     *
     * @param useMin If the highest layer should use minBitrate (true) or targetBitrate (false)
     */
    public void useMinBitrate(boolean useMin) {
        this.useMinBitrate = useMin;
    }

    /**
     * How device resources should be balanced when unable to stream at the configured resolution. By default, will
     * balance frame rate and resolution.
     */
    public enum DegradationPreference {
        /**
         * Prioritize temporal resolution.
         */
        MAINTAIN_FRAMERATE(1),
        /**
         * Prioritize spatial resolution.
         */
        MAINTAIN_RESOLUTION(2),
        /**
         * Maintain a reasonable balance between both temporal and spatial.
         */
        BALANCED(3);

        /**
         * @hidden
         */
        public final int value;

        /**
         * The explicit number, not the ordinal, is what value exposes. Reordering the constants
         * keeps it, but renumbering changes it.
         */
        DegradationPreference(int value) {
            this.value = value;
        }
    }

    /**
     * Codecs supported on the stage server.
     */
    public enum Codec {
        /**
         * The same rule applies here: value comes from the explicit number, not from the ordinal.
         */
        AVC_CB(1),
        AVC_MAIN(2),
        HEVC(3);

        /**
         * @hidden
         */
        public final int value;

        Codec(int value) {
            this.value = value;
        }
    }

    /**
     * Simulcasting is the ability to publish multiple varying quality video streams to the stage server.
     */
    public static class Simulcast {
        /**
         * There are no layers by default. The enable flag is kept separately and is not tied to
         * the layer count.
         */
        private Layer[] layers = {};
        private boolean enable = false;

        public Simulcast() {
        }

        /**
         * Copy constructor.
         *
         * @param other The configuration this is being copied from.
         */
        public Simulcast(Simulcast other) {
            this.enable = other.enable;
            // Each layer is copied into a new array, so the two Simulcast objects never share an
            // array or a Layer instance.
            this.layers = new Layer[other.layers.length];
            for (int i = 0; i < other.layers.length; i++) {
                this.layers[i] = new Layer(other.layers[i]);
            }
        }

        /**
         * Structure for defining a simulcast layer.
         */
        public static class Layer {
            private int maxBitrate = 0;
            private BroadcastConfiguration.Vec2 size = new BroadcastConfiguration.Vec2(0, 0);
            private float targetFramerate = 0;
            /**
             * A minBitrate of -1 marks it as unset. setLayers does not require it, unlike
             * maxBitrate, size and framerate, whose zero defaults make setLayers reject the layer.
             */
            private int minBitrate = -1;
            private Codec codecPreference = Codec.AVC_CB;

            public Layer() {
            }

            /**
             * Copy constructor.
             *
             * @param other The configuration this is being copied from.
             */
            public Layer(Layer other) {
                this.maxBitrate = other.maxBitrate;
                this.minBitrate = other.minBitrate;
                // The size Vec2 instance is shared with the source layer.
                this.size = other.size;
                this.targetFramerate = other.targetFramerate;
                this.codecPreference = other.codecPreference;
            }

            /**
             * @return the target max bitrate the underlying endpoint will ever encode.
             */
            public static int getMaxBitrateOf(@NonNull Layer layer) {
                return layer.maxBitrate;
            }

            /**
             * @return the target size of the stream.
             */
            public static BroadcastConfiguration.Vec2 getSizeOf(@NonNull Layer layer) {
                return layer.size;
            }

            /**
             * @return the target target framerate for the stream.
             */
            public static float getTargetFramerateOf(@NonNull Layer layer) {
                return layer.targetFramerate;
            }

            /**
             * @param builder the configuration to build from.
             * @return the immutable {@link Layer}.
             */
            public static Layer with(@NonNull Builder<Layer> builder) {
                // The builder receives a fresh default Layer, and whatever it returns is the
                // result.
                return builder.op(new Layer());
            }

            /**
             * @param builder the configuration to build from.
             * @return the altered {@link Layer}.
             */
            public Layer changing(@NonNull Builder<Layer> builder) {
                // The builder works on a copy, so this layer's fields are untouched by anything it
                // sets.
                return builder.op(new Layer(this));
            }

            /**
             * @return Whether the provided object is equivalent to this object or not.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof Layer)) {
                    return false;
                }
                Layer layer = (Layer) o;
                return maxBitrate == layer.maxBitrate && minBitrate == layer.minBitrate && size.x == layer.size.x && size.y == layer.size.y && targetFramerate == layer.targetFramerate;
            }

            /**
             * @return the target max bitrate the underlying endpoint will ever encode.
             */
            public int getMaxBitrate() {
                return maxBitrate;
            }

            /**
             * @return the minimum bitrate that the underlying endpoint will ever encode.
             */
            public int getMinBitrate() {
                return minBitrate;
            }

            /**
             * @return the target size of the stream.
             */
            public BroadcastConfiguration.Vec2 getSize() {
                return size;
            }

            /**
             * @return the target target framerate for the stream.
             */
            public float getTargetFramerate() {
                return targetFramerate;
            }

            /**
             * @return A hash code for this object.
             */
            @Override
            public int hashCode() {
                return Objects.hash(maxBitrate, minBitrate, size.x, size.y, targetFramerate);
            }

            /**
             * Sets the preference for the codec used for encoding the stream.
             *
             * @param preference The preferred codec used for this layer.
             */
            public void setCodecPreference(Codec preference) {
                this.codecPreference = preference;
            }

            /**
             * Set the maximum bitrate allowed for the underlying endpoint.
             *
             * @param bitrate the maximum bitrate for this simulcast layer in bps (bits per second).
             */
            public void setMaxBitrate(int bitrate) {
                if (bitrate > MAX_BITRATE || bitrate < MIN_BITRATE) {
                    throw new IllegalArgumentException("bitrate provided (" + bitrate + ") must be between 50k and 2,500k");
                }
                this.maxBitrate = bitrate;
            }

            /**
             * Set the minimum bitrate allowed for the underlying endpoint.
             *
             * @param bitrate the minimum bitrate for this simulcast layer in bps (bits per second).
             */
            public void setMinBitrate(int bitrate) {
                if (bitrate > MAX_BITRATE || bitrate < MIN_BITRATE) {
                    throw new IllegalArgumentException("bitrate provided (" + bitrate + ") must be between 50k and 2,500k");
                }
                this.minBitrate = bitrate;
            }

            /**
             * Set the resolution of this encoding layer.
             *
             * @param width  the width of the encoding layer.
             * @param height the height of the encoding layer.
             */
            public void setSize(int width, int height) {
                setSize(new BroadcastConfiguration.Vec2(width, height));
            }

            /**
             * Set the resolution of this encoding layer.
             *
             * @param size the resolution of this encoding layer.
             */
            public void setSize(BroadcastConfiguration.Vec2 size) {
                // This follows the same rule as StageVideoConfiguration.setSize: each side must be
                // 160 to 1280 and the total must be at most 921600 pixels.
                if (size.x < MIN_SIZE_DIMENSION || size.x > MAX_SIZE_DIMENSION || size.y < MIN_SIZE_DIMENSION || size.y > MAX_SIZE_DIMENSION || size.x * size.y > MAX_PIXELS) {
                    throw new IllegalArgumentException("width (" + size.x + ") and height (" + size.y + ") must be within 160 and 1280, max pixels cannot exceed 921,600");
                }
                this.size = size;
            }

            /**
             * Set the target framerate for the underlying endpoint.
             *
             * @param fps the target framerate for this layer.
             */
            public void setTargetFramerate(float fps) {
                // The check is on floats and is inclusive, so 10.0 and 30.0 are accepted and 9.5
                // is rejected.
                if (fps > MAX_FRAME_RATE || fps < MIN_FRAME_RATE) {
                    throw new IllegalArgumentException("framerate provided (" + fps + ") must be between " + MIN_FRAME_RATE + " and " + MAX_FRAME_RATE);
                }
                this.targetFramerate = fps;
            }
        }

        /**
         * @return created simulcast layers as a fixed-size list.
         */
        public List<Layer> getLayers() {
            // The list is backed by the internal array. It cannot grow or shrink, and set() writes
            // through into this Simulcast.
            return Arrays.asList(this.layers);
        }

        /**
         * @return true if simulcast mode has been set.
         */
        public boolean isEnabled() {
            return enable;
        }

        /**
         * Enable or disable simulcast mode.  Disabled by default.
         *
         * @param enable true/false to enable/disable simulcast mode.
         */
        public void setEnabled(boolean enable) {
            this.enable = enable;
        }

        /**
         * Creates layers that will perform simulcast. There can be a total of 3 unique layers, each with maxBitrate,
         * size and targetFramerate set.
         *
         * @param layers a list containing up to three {@link Layer} of layers.
         */
        public void setLayers(List<Layer> layers) {
            // At most three layers are allowed. An empty list passes every check and clears the
            // layers.
            if (layers.size() > 3) {
                throw new IllegalArgumentException("the number of layers provided must be 3 or less");
            }
            // Uniqueness is decided by Layer.equals and Layer.hashCode through the HashSet.
            if (new HashSet<>(layers).size() != layers.size()) {
                throw new IllegalArgumentException("Each layer must be unique");
            }
            // These checks catch layers whose setters were never called, since the Layer defaults
            // are 0 for maxBitrate, size and framerate.
            for (final Layer layer : layers) {
                if (Layer.getMaxBitrateOf(layer) <= 0) {
                    throw new IllegalArgumentException("maxBitrate must be set on each layer");
                }
                if (Layer.getSizeOf(layer).x <= 0 || Layer.getSizeOf(layer).y <= 0) {
                    throw new IllegalArgumentException("size must be set on each layer");
                }
                if (Layer.getTargetFramerateOf(layer) <= 0) {
                    throw new IllegalArgumentException("targetFramerate must be set on each layer");
                }
            }
            // The array is copied from the list, so later changes to the caller's list do not
            // affect it. The Layer objects themselves are still shared with the caller.
            this.layers = layers.toArray(new Layer[0]);
        }
    }
}
