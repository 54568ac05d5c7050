/*
 * Decides once, at construction, whether a named toggle counts as on, and then runs callbacks
 * according to that result. The state comes from a TogglesService, is optionally inverted, and is
 * frozen in a field, so later changes in the service are not seen by an existing instance.
 */
package com.drabenex.ads;

import com.drabenex.preguntados.toggles.TogglesModule;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FeatureToggler {
    private final boolean isEnabled;


    public FeatureToggler(String nameToggle) {
        // Mask 6 sets bits 2 and 4, so inverted falls back to false and the service comes from
        // TogglesModule.
        this(nameToggle, false, null, 6, null);
    }

    public FeatureToggler(String nameToggle, boolean inverted) {
        // Mask 4 defaults only the service; the caller's inverted flag is kept.
        this(nameToggle, inverted, null, 4, null);
    }

    public FeatureToggler(String nameToggle, boolean inverted, TogglesService featureToggleService) {
        Intrinsics.checkParameterIsNotNull(nameToggle, "nameToggle");
        Intrinsics.checkParameterIsNotNull(featureToggleService, "featureToggleService");
        // XOR flips the looked-up state when inverted is true: a toggle that is on with inverted
        // true gives false, and one that is off with inverted true gives true.
        isEnabled = inverted ^  featureToggleService.find(nameToggle, false).isEnabled();
    }

    // Default-argument constructor: bits of the mask select which arguments fall back to their defaults
    public FeatureToggler(String nameToggle, boolean inverted, TogglesService featureToggleService, int defaultsMask, DefaultConstructorMarker marker) {
        this(nameToggle, (defaultsMask & 2) != 0 ? false : inverted,
                (defaultsMask & 4) != 0 ? TogglesModule.Companion.getTogglesService() : featureToggleService);
    }

    public final boolean isEnabled() {
        return isEnabled;
    }

    public final FeatureToggler whenDisabled(Runnable block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (!isEnabled) {
            block.run();
        }
        // Returning this lets whenEnabled and whenDisabled be chained; exactly one of the two
        // blocks runs.
        return this;
    }

    public final FeatureToggler whenEnabled(Runnable block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (isEnabled) {
            block.run();
        }
        return this;
    }
}
