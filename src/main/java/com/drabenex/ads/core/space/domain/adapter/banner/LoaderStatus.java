package com.drabenex.ads.core.space.domain.adapter.banner;

/**
 * The stages an embedded banner loader goes through, from idle to an effective show.
 */
public enum LoaderStatus {
    IDLE,
    PREBIDDING,
    LOADING,
    LOADED,
    FAILED_TO_LOAD,
    PREPARED_TO_SHOW,
    EFFECTIVE_SHOW,
    CLICKED
}
