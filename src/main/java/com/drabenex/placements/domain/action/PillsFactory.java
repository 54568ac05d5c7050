/*
 * Acts as a one-argument function that wraps a List<Pill> in a new Pills, and reports itself as a
 * reference to the Pills constructor that takes a List. A single INSTANCE is created in the static
 * initializer and shared. GetPlacements uses it to turn the filtered, downloaded pill list into
 * Pills.
 */
package com.drabenex.placements.domain.action;

import com.drabenex.placements.domain.model.Pill;
import com.drabenex.placements.domain.model.Pills;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;

import java.util.List;

final class PillsFactory extends FunctionReference implements Function1 {
    public static final PillsFactory INSTANCE;

    public final String getName() {
        return "<init>";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Pills.class);
    }

    public final String getSignature() {
        // JVM descriptor of a constructor that takes a java.util.List and returns void, which
        // matches the <init> name above.
        return "<init>(Ljava/util/List;)V";
    }

    PillsFactory()
    {
        super(1);
    }

    public final Pills invoke(List<Pill> p1)
    {
        // A null list throws here, before any Pills is built.
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        return new Pills(p1);
    }

    @Override
    public Object invoke(Object value)
    {
        // Untyped entry point: a non-List argument throws ClassCastException.
        return invoke((List) value);
    }

    static {
        PillsFactory pillsFactory = new PillsFactory();
        INSTANCE = pillsFactory;
    }
}
