/*
 * Blocking lookup of one ad space configuration by instance id and space type.
 */
package com.drabenex.ads.core.config.domain;

import com.drabenex.ads.core.space.domain.AdSpaceType;

public interface SyncAdSpaceConfigurations {

    AdSpaceConfiguration findBy(String instanceId, AdSpaceType spaceType);

}
