// Stand-in for the Amazon IVS broadcast SDK's Builder (com.amazonaws.ivs.broadcast, not served): changes a
// configuration and returns it.
package com.amazonaws.ivs.broadcast;

public interface Builder<T> {
    T op(T value);
}
