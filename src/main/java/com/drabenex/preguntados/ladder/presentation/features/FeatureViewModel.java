/*
 * Abstract base for feature view models; subclasses reach the private constructor only through the
 * marker constructor.
 */
package com.drabenex.preguntados.ladder.presentation.features;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class FeatureViewModel {
    private FeatureViewModel() {
    }

    public FeatureViewModel(DefaultConstructorMarker marker) {
        this();
    }
}
