/*
 * Kotlin function-reference object standing for the Banners constructor, used to map a collected
 * list of banners into a Banners value. invoke casts its argument to a list and wraps it
 * unchanged. The name, owner and signature overrides describe the referenced constructor for
 * Kotlin reflection.
 */
package com.drabenex.dashboard.banner.domain.action;

import com.drabenex.dashboard.banner.domain.model.Banner;
import com.drabenex.dashboard.banner.domain.model.Banners;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import java.util.List;

final class BannersFactory extends FunctionReference implements Function1 {
    public static final BannersFactory INSTANCE = new BannersFactory();

    BannersFactory() {
        // Arity one: the reference takes exactly the banner list.
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        return new Banners((List<Banner>) p1);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Banners.class);
    }

    @Override
    public final String getSignature() {
        return "<init>(Ljava/util/List;)V";
    }
}
