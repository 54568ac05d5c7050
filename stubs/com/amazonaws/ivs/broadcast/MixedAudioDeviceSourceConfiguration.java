// Stand-in for the Amazon IVS broadcast SDK's MixedAudioDeviceSourceConfiguration (com.amazonaws.ivs.broadcast,
// not served): where a source sits in a mixed audio device; the SDK's mixer that reads it is not rebuilt.
package com.amazonaws.ivs.broadcast;

public class MixedAudioDeviceSourceConfiguration {
}
