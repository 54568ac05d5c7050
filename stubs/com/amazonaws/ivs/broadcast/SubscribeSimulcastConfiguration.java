// Stand-in for the Amazon IVS broadcast SDK's SubscribeSimulcastConfiguration (com.amazonaws.ivs.broadcast, not
// served): the simulcast settings of a subscription to a remote video stream.
package com.amazonaws.ivs.broadcast;

public class SubscribeSimulcastConfiguration {
}
