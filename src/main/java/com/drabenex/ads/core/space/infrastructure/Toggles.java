package com.drabenex.ads.core.space.infrastructure;

import kotlin.jvm.functions.Function0;

/**
 * Holds replaceable suppliers for the lifecycle-aware space toggles.
 */
public final class Toggles {

    /**
     * The constructor is private, so INSTANCE is the only instance. The suppliers are static, so
     * every caller shares them.
     */
    private Toggles() {
    }

    public static final Toggles INSTANCE = new Toggles();

    /**
     * Tells whether the fullscreen lifecycle-aware space is enabled; disabled by default.
     */
    private static Function0<Boolean> isFullscreenLifecycleAwareSpaceEnabled =
        DefaultDisabledFullscreenToggle.INSTANCE;

    /**
     * Tells whether the embedded lifecycle-aware space is enabled; disabled by default.
     */
    private static Function0<Boolean> isEmbeddedLifecycleAwareSpaceEnabled =
        DefaultDisabledEmbeddedToggle.INSTANCE;

    /**
     * This returns the supplier rather than its result. Callers invoke it, so each call sees
     * whatever supplier was set last.
     */
    public final Function0<Boolean> isFullscreenLifecycleAwareSpaceEnabled() {
        return isFullscreenLifecycleAwareSpaceEnabled;
    }

    public final Function0<Boolean> isEmbeddedLifecycleAwareSpaceEnabled() {
        return isEmbeddedLifecycleAwareSpaceEnabled;
    }

    /**
     * This and setIsEmbeddedLifecycleAwareSpaceEnabled write the same field, so the later call
     * wins.
     */
    public final void setEmbeddedLifecycleAwareSpaceEnabled(Function0<Boolean> lambda) {
        isEmbeddedLifecycleAwareSpaceEnabled = lambda;
    }

    /**
     * This and setIsFullscreenLifecycleAwareSpaceEnabled write the same field, so the later call
     * wins.
     */
    public final void setFullscreenLifecycleAwareSpaceEnabled(Function0<Boolean> lambda) {
        isFullscreenLifecycleAwareSpaceEnabled = lambda;
    }

    public final void setIsEmbeddedLifecycleAwareSpaceEnabled(Function0<Boolean> lambda) {
        isEmbeddedLifecycleAwareSpaceEnabled = lambda;
    }

    public final void setIsFullscreenLifecycleAwareSpaceEnabled(Function0<Boolean> lambda) {
        isFullscreenLifecycleAwareSpaceEnabled = lambda;
    }
}
