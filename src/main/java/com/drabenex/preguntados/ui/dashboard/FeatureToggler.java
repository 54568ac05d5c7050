package com.drabenex.preguntados.ui.dashboard;

import com.drabenex.preguntados.factory.ToggleFactory;
import com.drabenex.preguntados.toggles.Tags;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Evaluates one feature toggle once, at construction, optionally inverted, and then runs caller
 * blocks depending on the stored result. whenEnabled and whenDisabled both return the same
 * instance, so the calls chain, and a chain that calls both runs exactly one block.
 */
public final class FeatureToggler
{
    public FeatureToggler(Tags tag)
    {
        // Mask 6 defaults shouldInvert to false and creates the toggle service from ToggleFactory.
        this(tag, false, null, 6, null);
    }

    public FeatureToggler(Tags tag, boolean shouldInvert)
    {
        // Mask 4 keeps shouldInvert and creates the toggle service from ToggleFactory.
        this(tag, shouldInvert, null, 4, null);
    }

    // Applies default values for the arguments flagged in the mask
    public FeatureToggler(Tags tag, boolean shouldInvert, FeatureToggleService featureToggleService, int mask, DefaultConstructorMarker marker)
    {
        this(tag, (mask & 2) != 0 ? false : shouldInvert,
                (mask & 4) != 0 ? ToggleFactory.Companion.createFeatureToggleService() : featureToggleService);
    }

    public FeatureToggler(Tags tag, boolean shouldInvert, FeatureToggleService featureToggleService)
    {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(featureToggleService, "featureToggleService");
        // The service is asked only here, so later changes to the toggle do not reach an existing
        // instance.
        boolean isToggleEnabled = featureToggleService.isToggleEnabled(tag.getValue());
        boolean result = false;
        // Inversion flips the answer: with shouldInvert true, a disabled toggle gives enabled true
        // and an enabled one gives false.
        if (shouldInvert) {
            if (!isToggleEnabled) {
                result = true;
            }
        } else {
            result = isToggleEnabled;
        }
        this.enabled = result;
    }

    public final FeatureToggler whenEnabled(Function0<Unit> block)
    {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (enabled) {
            block.invoke();
        }
        return this;
    }

    public final FeatureToggler whenDisabled(Function0<Unit> block)
    {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (!enabled) {
            block.invoke();
        }
        return this;
    }

    private final boolean enabled;
}
