/*
 * Shared, argument-free function object that the activity hands to a lazy delegate; each call asks
 * LadderModule for its toggles service, but the delegate invokes it at most once per activity.
 */
package com.drabenex.preguntados.ladder;

import com.drabenex.preguntados.ladder.infrastructure.di.LadderModule;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
final class TogglesServiceProvider extends Lambda<TogglesService> implements Function0<TogglesService> {
    public static final TogglesServiceProvider INSTANCE = new TogglesServiceProvider();

    TogglesServiceProvider() {
        super(0);
    }

    @Override
    public final TogglesService invoke() {
        return LadderModule.INSTANCE.provideTogglesService();
    }
}
