/*
 * Stores one function and calls it for every item Rx hands to accept.
 */
package com.drabenex.preguntados.ui.game.question.presentation.presenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to an Rx consumer.
final class FunctionConsumer implements Consumer
{

    private final Function1 function;

    FunctionConsumer(Function1 function)
    {
        this.function = function;
    }

    @Override
    public final void accept(Object p1)
    {
        // The result is discarded, but a null result makes accept throw.
        Intrinsics.checkNotNullExpressionValue(function.invoke(p1), "invoke(...)");
    }
}
