/*
 * A shared, argument-free function that always returns false, used by InfoViewModelFactory
 * whenever no isFromTutorial function is supplied.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.info;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FalseTutorialSupplier extends Lambda<Boolean> implements Function0<Boolean> {
    public static final FalseTutorialSupplier INSTANCE = new FalseTutorialSupplier();

    FalseTutorialSupplier() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return false;
    }
}
