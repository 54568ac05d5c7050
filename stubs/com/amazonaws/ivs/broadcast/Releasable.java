// Stand-in for the Amazon IVS broadcast SDK's Releasable (com.amazonaws.ivs.broadcast, not served): an SDK
// object that frees its resources on release().
package com.amazonaws.ivs.broadcast;

public interface Releasable {
    void release();
}
