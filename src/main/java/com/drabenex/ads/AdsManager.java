/*
 * Contract for looking up an ad space by name, replacing the ad space configuration and reading
 * its capping rules.
 */
package com.drabenex.ads;

import com.drabenex.ads.core.domain.AdSpace;
import com.drabenex.ads.core.domain.AdSpaces;
import com.drabenex.ads.core.domain.capping.domain.CappingRule;

import java.util.List;

public interface AdsManager {

    AdSpace getAdSpaceByName(String name);

    void updateSpaces(AdSpaces adSpaces);

    List<CappingRule> getCappingRules();
}
