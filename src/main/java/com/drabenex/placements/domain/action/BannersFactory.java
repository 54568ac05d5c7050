/*
 * Acts as a one-argument function that wraps a List<Banner> in a new Banners, and reports itself
 * as a reference to the Banners constructor that takes a List. A single INSTANCE is created in the
 * static initializer and shared. GetPlacements uses it to turn its collected banner list into
 * Banners.
 */
package com.drabenex.placements.domain.action;

import com.drabenex.placements.domain.model.Banner;
import com.drabenex.placements.domain.model.Banners;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;

import java.util.List;

final class BannersFactory extends FunctionReference implements Function1 {
    public static final BannersFactory INSTANCE;

    public final String getName() {
        return "<init>";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Banners.class);
    }

    public final String getSignature() {
        // JVM descriptor of a constructor that takes a java.util.List and returns void, which
        // matches the <init> name above.
        return "<init>(Ljava/util/List;)V";
    }

    BannersFactory()
    {
        super(1);
    }

    public final Banners invoke(List<Banner> p1)
    {
        // A null list throws here, before any Banners is built.
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        return new Banners(p1);
    }

    @Override
    public Object invoke(Object value)
    {
        // Untyped entry point: a non-List argument throws ClassCastException.
        return invoke((List) value);
    }

    static {
        BannersFactory bannersFactory = new BannersFactory();
        INSTANCE = bannersFactory;
    }
}
