package com.amazonaws.ivs.broadcast;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * Jitter buffer configuration for receiving media. Jitter buffer is responsible for reordering and buffering
 * packets to make packet arrival times close to being uniformly distributed. This allows
 * players to deliver a smooth playback experience by evenly consuming buffered content.
 * These settings control the minimum amount of buffered content that must be in the Jitter buffer
 * before a participant can begin playback. When dealing with poor network conditions,
 * setting these values higher can help improve playback quality at the expense of latency.
 * <p>
 * Default: Default jitter minDelay preset.
 */
@RequiresApi(api = Build.VERSION_CODES.P)
public class JitterBufferConfiguration {
    /**
     * Bounds are inclusive and in milliseconds. For example, 0 and 10000 are accepted, while -1
     * and 10001 throw.
     */
    static final private int MIN_JITTER_BUFFER_MIN_DELAY = 0;
    static final private int MAX_JITTER_BUFFER_MIN_DELAY = 10_000;

    private JitterBufferDelay minDelay = JitterBufferDelay.DEFAULT();

    /**
     * Minimum amount of buffered content that must be in the Jitter buffer before playback can begin.
     * <p>
     * Default: Default jitter minDelay preset.
     */
    public JitterBufferDelay getMinDelay() {
        return this.minDelay;
    }

    /**
     * @param minDelay Minimum amount of buffered content that must be in the Jitter buffer before playback can begin.
     *                 Custom minDelay must be within 0 and 10k
     */
    public void setMinDelay(@NonNull JitterBufferDelay minDelay) {
        // Only custom delays are range-checked. Preset delays are stored without a check.
        if (minDelay instanceof CustomJitterBufferDelay) {
            int delay = ((CustomJitterBufferDelay) minDelay).delayInMS;
            if (delay > MAX_JITTER_BUFFER_MIN_DELAY || delay < MIN_JITTER_BUFFER_MIN_DELAY)
                throw new IllegalArgumentException("minDelay provided ("+delay+") must be between 0 and 10k");
        }
        this.minDelay = minDelay;
    }

    static public class JitterBufferDelay {
        protected final JitterBufferMinDelayPreset preset;

        public JitterBufferDelay(JitterBufferMinDelayPreset preset) {
            this.preset = preset;
        }

        /**
         * Each factory call builds a new instance, so compare delays by preset, not by identity.
         */
        public static final JitterBufferDelay DEFAULT() {
            return new JitterBufferDelay(JitterBufferMinDelayPreset.DEFAULT);
        }
        public static final JitterBufferDelay LOW() {
            return new JitterBufferDelay(JitterBufferMinDelayPreset.LOW);
        }
        public static final JitterBufferDelay MEDIUM() {
            return new JitterBufferDelay(JitterBufferMinDelayPreset.MEDIUM);
        }
        public static final JitterBufferDelay HIGH() {
            return new JitterBufferDelay(JitterBufferMinDelayPreset.HIGH);
        }
        public static final CustomJitterBufferDelay CUSTOM(int delayInMS) {
            return new CustomJitterBufferDelay(delayInMS);
        }

        /**
         * value fixes each preset's integer at 0 through 4, independent of declaration order,
         * unlike ordinal().
         */
        public enum JitterBufferMinDelayPreset {
            DEFAULT(0),
            LOW(1),
            MEDIUM(2),
            HIGH(3),
            CUSTOM(4);

            public final int value;

            JitterBufferMinDelayPreset(int value) {
                this.value = value;
            }
        }
    }

    static final public class CustomJitterBufferDelay extends JitterBufferDelay {
        public final int delayInMS;

        public CustomJitterBufferDelay(int delayInMS) {
            // A custom delay always carries the CUSTOM preset. setMinDelay still detects it by
            // class, not by preset.
            super(JitterBufferMinDelayPreset.CUSTOM);
            this.delayInMS = delayInMS;
        }
    }
}
