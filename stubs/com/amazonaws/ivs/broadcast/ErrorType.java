// Stand-in for the Amazon IVS broadcast SDK's ErrorType (com.amazonaws.ivs.broadcast, not served): the kinds
// of BroadcastException that the tree's SDK copies raise.
package com.amazonaws.ivs.broadcast;

public enum ErrorType {
    ERROR,
    ERROR_INVALID_PARAMETER,
    ERROR_INVALID_STATE,
    ERROR_NOT_AVAILABLE,
    ERROR_NOT_SUPPORTED
}
