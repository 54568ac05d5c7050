/*
 * Function returning its List argument unchanged, used with flattenAsObservable in GetAssets so
 * the list itself is the Iterable whose elements are emitted. A null argument is rejected by the
 * check in identity.
 */
package com.drabenex.preguntados.minishop.v6.presentation.action.dynamic;

import com.drabenex.preguntados.minishop.v6.presentation.model.AssetInfoView;

import java.util.List;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class IdentityListMapper<T, R> implements Function {
    public static final IdentityListMapper INSTANCE = new IdentityListMapper();

    public final List<AssetInfoView> identity(List<AssetInfoView> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it;
    }

    // Untyped entry point of the function interface
    @Override
    public Object apply(Object o) {
        List list = (List) o;
        identity(list);
        return list;
    }
}
