/*
 * A function used as a lazy initializer; it fetches the multi-feature toggle from the shared
 * toggles service by key, passing false as the second argument to find.
 */
package com.drabenex.preguntados.ladder.presentation.notification;

import com.drabenex.preguntados.toggles.TogglesModule;
import com.drabenex.preguntados.toggles.domain.model.Toggle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MultifeatureToggleProvider extends Lambda<Toggle> implements Function0<Toggle> {

    public static final MultifeatureToggleProvider INSTANCE = new MultifeatureToggleProvider();

    @Override
    public final Toggle invoke() {
        return TogglesModule.getTogglesService().find("is_ladder_with_multi_feature_enabled", false);
    }

    MultifeatureToggleProvider() {
        // Arity 0 matches the Function0 interface that invoke implements.
        super(0);
    }
}
