/*
 * Single-method check of whether an ad with the given configuration may be shown.
 */
package com.drabenex.ads.core.domain.capping.action;

import com.drabenex.ads.core.domain.AdSpaceConfiguration;

public interface IsAdAllowed {
    boolean invoke(AdSpaceConfiguration adConfig);
}
