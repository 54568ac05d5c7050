package com.drabenex.preguntados.singlemode.missions.v3.presentation.presenter;

import com.drabenex.preguntados.toggles.core.domain.Toggle;

import f.b.j0.p;

/**
 * Lets a toggle through only when it reports itself enabled.
 */
final class ToggleEnabledPredicate<T> implements p<Toggle> {

    @Override
    public final boolean a(Toggle it) {
        return it.isEnabled();
    }
}
