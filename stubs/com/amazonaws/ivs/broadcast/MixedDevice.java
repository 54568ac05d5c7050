// Stand-in for the Amazon IVS broadcast SDK's MixedDevice (com.amazonaws.ivs.broadcast, not served): a device
// that mixes the devices of its sources.
package com.amazonaws.ivs.broadcast;

import java.util.List;

public interface MixedDevice<S> {
    void addSource(S source);

    void removeSource(S source);

    List<S> getSources();
}
