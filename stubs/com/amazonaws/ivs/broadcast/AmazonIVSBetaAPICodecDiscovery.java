// Stand-in for the Amazon IVS broadcast SDK's AmazonIVSBetaAPICodecDiscovery (com.amazonaws.ivs.broadcast, not
// served): marks the codec discovery API as beta.
package com.amazonaws.ivs.broadcast;

public @interface AmazonIVSBetaAPICodecDiscovery {
}
