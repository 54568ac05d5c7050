// Stand-in for the Amazon IVS broadcast SDK's MixedDeviceSource (com.amazonaws.ivs.broadcast, not served): one
// source of a mixed device: a device with its place in the mix.
package com.amazonaws.ivs.broadcast;

public interface MixedDeviceSource<D, C> {
    C getConfiguration();

    D getDevice();

    void setDevice(D device);

    void transitionToConfiguration(C configuration, long transitionDuration, TypedLambda<Boolean> onComplete);

    String getID();
}
