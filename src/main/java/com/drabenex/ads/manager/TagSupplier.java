package com.drabenex.ads.manager;

import java.util.Set;

/**
 * Gives the tags sent with the ad manager request.
 */
public interface TagSupplier {

    Set<String> getTags();
}
