/*
 * Contract that builds an AdSpace from an id and either an embedded or a fullscreen target
 * configuration.
 */
package com.drabenex.ads.core.domain;

import com.drabenex.ads.core.domain.space.AdSpace;
import com.drabenex.ads.core.domain.space.EmbeddedAdTargetConfig;
import com.drabenex.ads.core.domain.space.FullscreenAdTargetConfig;

public interface AdProvider {
    AdSpace embedded(EmbeddedAdTargetConfig adConfig, String id);

    AdSpace fullscreen(FullscreenAdTargetConfig adConfig, String id);
}
