package com.drabenex.preguntados.elrerio.match.presentation.finish.v1;

import com.drabenex.preguntados.toggles.TogglesModule;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the toggles service from TogglesModule, not ElreRioModule. It is used for the
 * reactions-bar toggle.
 */
final class TogglesServiceProvider extends Lambda<TogglesService> implements Function0<TogglesService> {
    public static final TogglesServiceProvider INSTANCE = new TogglesServiceProvider();

    TogglesServiceProvider() {
        super(0);
    }

    @Override
    public final TogglesService invoke() {
        return TogglesModule.Companion.getTogglesService();
    }
}
