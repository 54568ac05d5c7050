package com.drabenex.ads.core.space.domain.adapter

/**
 * Load state of one item of an [AdapterChain]. Loaded and failed are reached only through the
 * events of the item's adapter.
 */
enum class AdapterState {
    INITIAL,
    AD_LOADING,
    AD_LOADED,
    AD_LOAD_FAILED
}
