package com.amazonaws.ivs.broadcast;

import android.os.Build;

import androidx.annotation.RequiresApi;

@RequiresApi(Build.VERSION_CODES.P)
public class SubscribeConfiguration {
    /**
     * @hidden
     */
    private float initialGain = 1.0f;

    /**
     * Settings for the jitter buffer on this stage.
     */
    public JitterBufferConfiguration jitterBuffer = new JitterBufferConfiguration();

    /**
     * @hidden
     * Simulcast support for recv video stage streams
     * Please note that subscribe simulcast config only applies to video recv stage streams.
     */
    public SubscribeSimulcastConfiguration simulcast = new SubscribeSimulcastConfiguration();

    /**
     * @hidden
     */
    public float getInitialGain() {
        return initialGain;
    }

    /**
     * Initial gain for remote streams. Gain is in the range [0.0-2.0].
     * This determines the multiplier to apply to the audio samples from the stream.
     * Use this to reduce or increase the volume of a participant
     *
     * @param gain Initial value for the gain between 0 and 2.
     */
    public void setInitialGain(float gain) {
        // Out-of-range gains are clamped instead of rejected: 3.0 becomes 2.0 and -1.0 becomes
        // 0.0. A gain of 1.0, the default, leaves the audio samples unchanged.
        initialGain = Math.max(0, Math.min(2, gain));
    }
}
