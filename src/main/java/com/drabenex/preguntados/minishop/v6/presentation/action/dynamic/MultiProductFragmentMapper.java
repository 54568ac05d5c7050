/*
 * Stateless function, shared through INSTANCE, that turns a built MultiProductMinishopItem into
 * its dialog fragment for CreateMiniShopViewV6Dynamic's multi product branch. The choice rests
 * only on the item's featured value: null gives a MultiProductFragment, anything else a
 * MultiProductFeaturedFragment. CreateMiniShopViewV6 makes the same choice, but reads featured
 * from the Minishop rather than from the built item.
 */
package com.drabenex.preguntados.minishop.v6.presentation.action.dynamic;

import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment;
import com.drabenex.preguntados.minishop.v6.presentation.model.MultiProductMinishopItem;
import com.drabenex.preguntados.minishop.v6.presentation.multiproduct.MultiProductFeaturedFragment;
import com.drabenex.preguntados.minishop.v6.presentation.multiproduct.MultiProductFragment;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class MultiProductFragmentMapper<T, R> implements Function {

    public static final MultiProductFragmentMapper INSTANCE =
            new MultiProductFragmentMapper();

    public final ImmersiveDialogFragment apply(MultiProductMinishopItem multiProduct) {
        Intrinsics.checkParameterIsNotNull(multiProduct, "multiProduct");
        if (multiProduct.getFeatured() == null) {
            return MultiProductFragment.Companion.newInstance(multiProduct);
        }

        return MultiProductFeaturedFragment.Companion.newInstance(multiProduct);
    }

    // Untyped entry point of the function interface
    @Override
    public Object apply(Object o) {
        return apply((MultiProductMinishopItem) o);
    }
}
