/*
 * Synchronous lookup of one ad space configuration by ad type and space type.
 */
package com.drabenex.ads.core.domain;

import com.drabenex.ads.core.domain.space.AdSpaceType;

public interface SyncAdSpaceConfigurations {
    AdSpaceConfiguration findBy(String adType, AdSpaceType spaceType);
}
