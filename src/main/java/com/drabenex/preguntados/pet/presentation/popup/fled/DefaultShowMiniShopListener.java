/*
 * A shared no-op zero-argument function returning Unit, used as the popup's mini-shop callback
 * until a caller replaces it, so invoking that listener never needs a null check.
 */
package com.drabenex.preguntados.pet.presentation.popup.fled;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultShowMiniShopListener extends Lambda<Unit> implements Function0<Unit> {

    public static final DefaultShowMiniShopListener INSTANCE = new DefaultShowMiniShopListener();

    private void doNothing() {
    }

    DefaultShowMiniShopListener() {
        super(0);
    }

    @Override
    public Unit invoke() {
        doNothing();
        return Unit.INSTANCE;
    }
}
