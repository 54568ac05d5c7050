/*
 * Declares an observer of ad space events, with notify taking each event; DynamicAdSpace feeds it
 * every event relayed from its inner space.
 */
package com.drabenex.ads.core.domain.capping.infrastructure;

import com.drabenex.ads.core.domain.space.AdSpaceEvent;
import com.drabenex.ads.core.utils.Observer;

public interface AdDisplayMetricsUpdater extends Observer<AdSpaceEvent> {

    void notify(AdSpaceEvent adSpaceEvent);

}
