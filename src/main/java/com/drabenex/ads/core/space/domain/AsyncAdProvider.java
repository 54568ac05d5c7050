/*
 * Hands out ad spaces even before the underlying module is ready. When moduleInitialized reports
 * true, requests go straight to a lazily created real provider. Otherwise each request returns an
 * AsyncAdSpace, which will later build its real space through that same provider, and the space is
 * remembered. moduleReady has to be called after initialization so that the remembered spaces
 * replay any show or preload requested in the meantime.
 */
package com.drabenex.ads.core.space.domain;

import com.drabenex.ads.core.space.AdProvider;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class AsyncAdProvider implements AdProvider {

    private final Function0<Boolean> moduleInitialized;
    private final Function0<AdProvider> adProviderCreator;
    /**
     * Kotlin's lazy runs the creator at most once. Every path that reaches it runs only after
     * moduleInitialized has returned true, so the real provider is never built earlier.
     */
    private final Lazy<AdProvider> adProviderDelegate;

    private final List<AdSpace> adSpaces;

    @SuppressWarnings("unchecked")
    public AsyncAdProvider(Function0<Boolean> moduleInitialized,
                           final Function0<? extends AdProvider> adProviderCreator) {
        this.moduleInitialized = moduleInitialized;
        this.adProviderCreator = (Function0<AdProvider>) adProviderCreator;

        adProviderDelegate = LazyKt.lazy(new Function0<AdProvider>() {
            @Override
            public AdProvider invoke() {
                return AsyncAdProvider.this.adProviderCreator.invoke();
            }
        });
        adSpaces = new ArrayList<>();
    }

    @Override
    public AdSpace embedded(final EmbeddedAdTargetConfig targetConfig, final String adSpaceName) {
        AdSpace adSpace;
        // Checked on every call; once it returns true, results are whatever the real provider
        // returns, including null.
        if (moduleInitialized.invoke()) {
            adSpace = getAdProvider().embedded(targetConfig, adSpaceName);
        } else {
            AdSpace asyncAdSpace = new AsyncAdSpace(moduleInitialized, new Function0<AdSpace>() {
                @Override
                public AdSpace invoke() {
                    return getAdProvider().embedded(targetConfig, adSpaceName);
                }
            }, AdSpaceType.EMBEDDED);
            // Only deferred spaces are tracked. They are kept until moduleReady replays them after
            // the module is initialized.
            adSpaces.add(asyncAdSpace);

            adSpace = asyncAdSpace;
        }

        return adSpace;
    }

    @Override
    public AdSpace fullscreen(final FullscreenAdTargetConfig targetConfig, final String adSpaceName) {
        AdSpace adSpace;
        if (moduleInitialized.invoke()) {
            adSpace = getAdProvider().fullscreen(targetConfig, adSpaceName);
        } else {
            AdSpace asyncAdSpace = new AsyncAdSpace(moduleInitialized, new Function0<AdSpace>() {
                @Override
                public AdSpace invoke() {
                    return getAdProvider().fullscreen(targetConfig, adSpaceName);
                }
            }, AdSpaceType.FULLSCREEN);
            adSpaces.add(asyncAdSpace);

            adSpace = asyncAdSpace;
        }

        return adSpace;
    }

    private AdProvider getAdProvider() {
        return adProviderDelegate.getValue();
    }

    /**
     * Replays pending actions on every tracked space. If the module is still not ready, each
     * resolvePendingActions returns early and the spaces stay tracked for a later call.
     */
    public void moduleReady() {
        boolean ready = moduleInitialized.invoke();
        // A filtered copy, so removeAll below drops exactly the entries that were replayed.
        List<AdSpace> asyncSpaces = getAsyncAdSpaces();
        for (AdSpace adSpace : asyncSpaces) {
            ((AsyncAdSpace) adSpace).resolvePendingActions();
        }
        // Uses the readiness read before the loop, so spaces are dropped only when that earlier
        // check had passed.
        if (ready) {
            adSpaces.removeAll(asyncSpaces);
        }
    }

    private List<AdSpace> getAsyncAdSpaces() {
        List<AdSpace> asyncSpaces = new ArrayList<>();
        for (AdSpace adSpace : adSpaces) {
            if (adSpace instanceof AsyncAdSpace) {
                asyncSpaces.add(adSpace);
            }
        }
        return asyncSpaces;
    }
}
