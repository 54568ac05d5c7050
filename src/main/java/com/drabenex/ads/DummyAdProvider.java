/*
 * Implements AdProvider by returning null from both embedded and fullscreen for any config and
 * space name, after passing each argument to m.b.
 */
package com.drabenex.ads;

import com.drabenex.ads.core.domain.AdProvider;
import com.drabenex.ads.core.domain.space.AdSpace;
import com.drabenex.ads.core.domain.space.EmbeddedAdTargetConfig;
import com.drabenex.ads.core.domain.space.FullscreenAdTargetConfig;

import g.f0.d.m;

public final class DummyAdProvider implements AdProvider {
    @Override
    public AdSpace embedded(EmbeddedAdTargetConfig targetConfig, String adSpaceName) {
        m.b(targetConfig, "targetConfig");
        m.b(adSpaceName, "adSpaceName");
        // Callers must handle a null AdSpace.
        return null;
    }

    @Override
    public AdSpace fullscreen(FullscreenAdTargetConfig targetConfig, String adSpaceName) {
        m.b(targetConfig, "targetConfig");
        m.b(adSpaceName, "adSpaceName");
        return null;
    }
}
