/*
 * Wraps another FlagSource and passes its flag map through. Outside debug mode it first sets the
 * age-slider entry to the result of isFlagOverridden. That put changes the map returned by the
 * decorated source itself; no copy is made.
 */
package com.drabenex.preguntados.utils.toggle;

import java.util.HashMap;

public class DebugFlagSourceDecorator implements FlagSource {
    private final FlagSource decoratedFlagSource;

    public DebugFlagSourceDecorator(FlagSource flagSourceToDecorate) {
        decoratedFlagSource = flagSourceToDecorate;
    }

    @Override
    public HashMap<String, Boolean> flags() {
        HashMap<String, Boolean> flags = decoratedFlagSource.flags();
        if (isDebugMode()) {
            return flags;
        }

        boolean agesliderOverride = isFlagOverridden(FeatureFlag.PRIVACY_AGE_SLIDER, flags);
        flags.put(FeatureFlag.PRIVACY_AGE_SLIDER, agesliderOverride);
        return flags;
    }

    public final boolean isFlagOverridden(String flagName, HashMap<String, Boolean> flags) {
        return false;
    }

    // Always true, so the decorated flags are returned unchanged.
    public final boolean isDebugMode() {
        return true;
    }
}
