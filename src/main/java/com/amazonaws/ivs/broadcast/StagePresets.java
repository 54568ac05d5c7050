package com.amazonaws.ivs.broadcast;

import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Contains {@link StageVideoConfiguration.Simulcast.Layer} presets that you can use when configuring the local device's
 * {@link Stage}.
 */
@RequiresApi(Build.VERSION_CODES.P)
public abstract class StagePresets {

    /**
     * {@link StageVideoConfiguration.Simulcast.Layer} presets for the local device's {@link Stage}.
     */
    public static final class SimulcastLocalLayer {
        /**
         * 160 pixels wide, 284 pixels high, at 15 fps.
         */
        public static final StageVideoConfiguration.Simulcast.Layer DEFAULT_160 = StageVideoConfiguration.Simulcast.Layer.with(layer -> {
            // Each preset is built once through Layer.with, so the layer setters check it when
            // this class loads: bitrate 50000 to 2500000, each dimension 160 to 1280, and 10 to 30
            // fps. A value outside these ranges throws during class initialisation.
            layer.setMaxBitrate(120000);
            layer.setMinBitrate(60000);
            layer.setSize(new BroadcastConfiguration.Vec2(160, 284));
            layer.setTargetFramerate(15);
            return layer;
        });
        /**
         * 180 pixels wide, 320 pixels high, at 15 fps.
         */
        public static final StageVideoConfiguration.Simulcast.Layer DEFAULT_180 = StageVideoConfiguration.Simulcast.Layer.with(layer -> {
            layer.setMaxBitrate(150000);
            layer.setMinBitrate(60000);
            layer.setSize(new BroadcastConfiguration.Vec2(180, 320));
            layer.setTargetFramerate(15);
            return layer;
        });
        /**
         * 270 pixels wide, 480 pixels high, at 15 fps.
         */
        public static final StageVideoConfiguration.Simulcast.Layer DEFAULT_270 = StageVideoConfiguration.Simulcast.Layer.with(layer -> {
            layer.setMaxBitrate(350000);
            layer.setMinBitrate(100000);
            layer.setSize(new BroadcastConfiguration.Vec2(270, 480));
            layer.setTargetFramerate(15);
            return layer;
        });
        /**
         * 360 pixels wide, 640 pixels high, at 15 fps.
         */
        public static final StageVideoConfiguration.Simulcast.Layer DEFAULT_360 = StageVideoConfiguration.Simulcast.Layer.with(layer -> {
            // These values match the StageVideoConfiguration defaults: 360x640, 15 fps, 600000 max
            // and 150000 min.
            layer.setMaxBitrate(600000);
            layer.setMinBitrate(150000);
            layer.setSize(new BroadcastConfiguration.Vec2(360, 640));
            layer.setTargetFramerate(15);
            return layer;
        });
        /**
         * 480 pixels wide, 854 pixels high, at 15 fps.
         */
        public static final StageVideoConfiguration.Simulcast.Layer DEFAULT_480 = StageVideoConfiguration.Simulcast.Layer.with(layer -> {
            layer.setMaxBitrate(1100000);
            layer.setMinBitrate(250000);
            layer.setSize(new BroadcastConfiguration.Vec2(480, 854));
            layer.setTargetFramerate(15);
            return layer;
        });
        /**
         * 540 pixels wide, 960 pixels high, at 15 fps.
         */
        public static final StageVideoConfiguration.Simulcast.Layer DEFAULT_540 = StageVideoConfiguration.Simulcast.Layer.with(layer -> {
            layer.setMaxBitrate(1400000);
            layer.setMinBitrate(300000);
            layer.setSize(new BroadcastConfiguration.Vec2(540, 960));
            layer.setTargetFramerate(15);
            return layer;
        });
        /**
         * 720 pixels wide, 1280 pixels high, at 15 fps.
         */
        public static final StageVideoConfiguration.Simulcast.Layer DEFAULT_720 = StageVideoConfiguration.Simulcast.Layer.with(layer -> {
            // This is the largest preset both configurations allow: 720 * 1280 = 921600, which is
            // exactly MAX_PIXELS, and 2500000 is exactly MAX_BITRATE.
            layer.setMaxBitrate(2500000);
            layer.setMinBitrate(900000);
            layer.setSize(new BroadcastConfiguration.Vec2(720, 1280));
            layer.setTargetFramerate(15);
            return layer;
        });
    }
}
