/*
 * Factory for an AdProvider that yields no ad spaces.
 */
package com.drabenex.preguntados.ads.v2.providers;

import com.drabenex.ads.core.domain.AdProvider;
import com.drabenex.ads.core.domain.space.AdSpace;
import com.drabenex.ads.core.domain.space.EmbeddedAdTargetConfig;
import com.drabenex.ads.core.domain.space.FullscreenAdTargetConfig;

public final class AdProviderFactory {
    public static final AdProviderFactory INSTANCE = new AdProviderFactory();

    private AdProviderFactory() {
    }

    public static final AdProvider create() {
        // Both methods return null for any target config and space name, so callers of either must
        // handle a null AdSpace; a new anonymous provider is made per create call.
        return new AdProvider() {
            @Override
            public AdSpace embedded(EmbeddedAdTargetConfig targetConfig, String adSpaceName) {
                return null;
            }

            @Override
            public AdSpace fullscreen(FullscreenAdTargetConfig targetConfig, String adSpaceName) {
                return null;
            }
        };
    }
}
