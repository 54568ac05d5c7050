/*
 * A stateless one-argument function, shared through INSTANCE, that sets the placement of a
 * FullscreenAdSpaceConfigurator to "second-chance" when it is invoked.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.main.view;

import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SecondChanceSpaceConfigurator extends Lambda implements Function1 {
    public static final SecondChanceSpaceConfigurator INSTANCE;

    public final void configure(FullscreenAdSpaceConfigurator configurator) {
        Intrinsics.checkParameterIsNotNull(configurator, "$receiver");
        configurator.setPlacement("second-chance");
    }

    public Object invoke(Object configurator) {
        // The cast fails for any argument that is not a configurator, and a null argument is
        // rejected inside configure.
        this.configure((FullscreenAdSpaceConfigurator) configurator);
        return Unit.INSTANCE;
    }

    SecondChanceSpaceConfigurator() {
        // Arity 1 tells the Lambda base that invoke takes one argument.
        super(1);
    }

    static {
        SecondChanceSpaceConfigurator instance = new SecondChanceSpaceConfigurator();
        INSTANCE = instance;
    }
}
