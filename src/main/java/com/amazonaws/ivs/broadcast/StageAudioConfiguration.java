package com.amazonaws.ivs.broadcast;

/**
 * This class define all the properties necessary to configure audio parameters on the stage
 */
public class StageAudioConfiguration {

    /**
     * The range is inclusive at both ends. 12000 and 128000 are accepted; 11999 and 128001 throw.
     */
    private static final int MIN_BITRATE = 12_000;
    private static final int MAX_BITRATE = 128_000;

    /**
     * The default of 64000 is set directly, without going through setMaxBitrate, and lies inside
     * the range.
     */
    private int maxBitrate = 64_000;
    private boolean stereo = false;
    /**
     * Noise suppression is on unless it is turned off explicitly. Stereo starts off.
     */
    private boolean enableNoiseSuppression = true;

    /**
     * Whether noise suppression should be enabled.
     *
     * @param enable Value of if noise suppression should be enabled.
     */
    public void enableNoiseSuppression(boolean enable) {
        this.enableNoiseSuppression = enable;
    }

    /**
     * Gets the maximum bitrate.
     *
     * @return Maximum bitrate.
     */
    public int getMaxBitrate() {
        return this.maxBitrate;
    }

    /**
     * Gets if noise suppression is enabled.
     *
     * @return Enabled or not.
     */
    public boolean isNoiseSuppressionEnabled() {
        return enableNoiseSuppression;
    }

    /**
     * Returns true if stereo is enabled. Otherwise, false.
     *
     * @return Stereo is enabled or not.
     */
    public boolean isStereo() {
        return this.stereo;
    }

    /**
     * The maximum bitrate that the audio encoder can output. It is usually better to leave the default setting.
     * <p>
     * Default 64000. Valid Range: 12000-128000.
     * @param bitrate Maximum bitrate.
     */
    public void setMaxBitrate(int bitrate) {
        // When a value is rejected, the earlier maxBitrate is kept unchanged.
        if (bitrate > MAX_BITRATE || bitrate < MIN_BITRATE) {
            throw new IllegalArgumentException("bitrate provided (" + bitrate + ") must be between 12k and 128k");
        }
        this.maxBitrate = bitrate;
    }

    /**
     * Whether the audio mixer should output stereo or mono audio. It is recommended to leave this set to the default value of <code>false</code>.
     * @param enable Enable or disable stereo.
     */
    public void setStereo(boolean enable) {
        this.stereo = enable;
    }
}
