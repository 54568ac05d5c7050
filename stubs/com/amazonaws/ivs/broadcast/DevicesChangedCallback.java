// Stand-in for the Amazon IVS broadcast SDK's DevicesChangedCallback (com.amazonaws.ivs.broadcast, not served):
// told of the devices that were added or removed.
package com.amazonaws.ivs.broadcast;

public interface DevicesChangedCallback {
    void devicesAdded(Device.Descriptor[] descriptors);

    void devicesRemoved(Device.Descriptor[] descriptors);
}
