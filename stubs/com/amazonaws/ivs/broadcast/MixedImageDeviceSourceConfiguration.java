// Stand-in for the Amazon IVS broadcast SDK's MixedImageDeviceSourceConfiguration (com.amazonaws.ivs.broadcast,
// not served): where a source sits in a mixed image device; the SDK's mixer that reads it is not rebuilt.
package com.amazonaws.ivs.broadcast;

public class MixedImageDeviceSourceConfiguration {
}
