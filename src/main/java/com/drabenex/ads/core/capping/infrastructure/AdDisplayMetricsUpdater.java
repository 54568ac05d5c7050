/*
 * Observer of ad space events, receiving each event through notify.
 */
package com.drabenex.ads.core.capping.infrastructure;

import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.utils.Observer;

public interface AdDisplayMetricsUpdater extends Observer<AdSpaceEvent> {
   void notify(AdSpaceEvent event);
}
