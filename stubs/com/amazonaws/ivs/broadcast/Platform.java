// Stand-in for the Amazon IVS broadcast SDK's Platform (com.amazonaws.ivs.broadcast, not served): the SDK loads
// its native library here. That library (the SDK's devices, mixer and renderer) is not rebuilt: nothing is
// loaded, and the native methods of the tree's SDK copies have no implementation on this machine.
package com.amazonaws.ivs.broadcast;

public final class Platform {
    private Platform() {
    }

    public static void loadBroadcastLibrary() {
    }
}
