/*
 * Provides a static initialize method whose body does nothing when called.
 */
package com.amazonaws.ivs.broadcast;

public final class AudioCaptureHelper {
    public static void initialize() {

    }
}
