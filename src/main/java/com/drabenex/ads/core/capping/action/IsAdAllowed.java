/*
 * Capping check that returns true when an ad space's configured ad may be shown.
 */
package com.drabenex.ads.core.capping.action;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;

public interface IsAdAllowed {
   boolean invoke(AdSpaceConfiguration adConfig);
}
