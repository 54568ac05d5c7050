// Stand-in for the Amazon IVS broadcast SDK's Bluetooth helper (com.amazonaws.ivs.broadcast, not served): it
// tells one callback when a Bluetooth SCO (headset audio) link connects or disconnects. No Bluetooth device
// exists on this machine, so no link ever connects and the callback is never called.
package com.amazonaws.ivs.broadcast;

public final class Bluetooth {
    private Bluetooth() {
    }

    public interface BluetoothScoConnectedCallback {
        void onBluetoothScoConnected();

        void onBluetoothScoDisconnected();
    }

    public static void registerBluetoothScoConnectedCallback(BluetoothScoConnectedCallback scoCallback) {
    }

    public static void deregisterBluetoothScoConnectedCallback() {
    }
}
