/*
 * Adapts a TimeFormatter into a one-argument Kotlin function so it can be handed to FormatFunction
 * in DefaultEventView's countdown chain; calling it formats a count of seconds with the wrapped
 * formatter.
 */
package com.drabenex.preguntados.events.presentation.adapter.view;

import com.drabenex.preguntados.events.presentation.service.TimeFormatter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

// Function reference to TimeFormatter.format
final class TimeFormatterReference extends FunctionReference implements Function1 {
    TimeFormatterReference(TimeFormatter timeFormatter) {
        // Arity 1 plus the bound TimeFormatter, which is stored as the receiver that invoke uses.
        super(1, timeFormatter);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(TimeFormatter.class);
    }

    @Override
    public final String getName() {
        return "format";
    }

    @Override
    public final String getSignature() {
        // The JVM descriptor of the target: one long argument and a String result.
        return "format(J)Ljava/lang/String;";
    }

    public final String invoke(long seconds) {
        return ((TimeFormatter) this.receiver).format(seconds);
    }

    @Override
    public Object invoke(Object seconds) {
        // Generic entry point; it unboxes any Number to a long before formatting.
        return invoke(((Number) seconds).longValue());
    }
}
