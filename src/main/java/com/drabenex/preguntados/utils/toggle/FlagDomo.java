/*
 * Looks a flag up in the source's current map on each call; a missing or null entry counts as off.
 */
package com.drabenex.preguntados.utils.toggle;

public class FlagDomo {

    private final FlagSource flagSource;

    public FlagDomo(FlagSource flagSource) {
        this.flagSource = flagSource;
    }

    public boolean isFlagEnabled(@FeatureFlag String flag) {
        Boolean enabled = flagSource.flags().get(flag);
        return enabled != null ? enabled : false;
    }
}
