/*
 * Default CreateMiniShopService that hands the trigger to MinishopModule.createMinishop, throwing
 * first if the trigger is null.
 */
package com.drabenex.preguntados.minishop.infrastructure;

import androidx.fragment.app.DialogFragment;

import com.drabenex.preguntados.minishop.core.service.CreateMiniShopService;
import com.drabenex.preguntados.minishop.module.MinishopModule;

import io.reactivex.Maybe;

import kotlin.jvm.internal.Intrinsics;

public final class CreateMiniShopServiceDefault implements CreateMiniShopService {
    @Override
    public Maybe<DialogFragment> createMiniShopFor(String trigger) {
        Intrinsics.checkParameterIsNotNull(trigger, "trigger");
        // The Maybe from the module is returned as is, so an empty result means no dialog.
        return MinishopModule.createMinishop(trigger);
    }
}
