/*
 * A stateless zero-argument function that does nothing and returns Unit; its shared INSTANCE is
 * the popup's purchase callback until a real listener is set.
 */
package com.drabenex.preguntados.pet.presentation.popup.fled;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultPurchaseListener extends Lambda<Unit> implements Function0<Unit> {

    public static final DefaultPurchaseListener INSTANCE = new DefaultPurchaseListener();

    private void doNothing() {
    }

    DefaultPurchaseListener() {
        super(0);
    }

    @Override
    public Unit invoke() {
        doNothing();
        return Unit.INSTANCE;
    }
}
