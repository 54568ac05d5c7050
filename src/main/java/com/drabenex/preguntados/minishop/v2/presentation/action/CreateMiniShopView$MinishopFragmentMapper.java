/*
 * Turns a Minishop into the dialog fragment that displays it, and works as an RxJava Function. A
 * single-product shop gets a SingleProductMinishopFragment. A multi-product shop gets a
 * MultiProductFeaturedFragment when it has a featured entry, or a MultiProductFragment when it
 * does not. The trigger string set at construction goes to ItemViewFactory with every shop, so
 * each built item carries it.
 */
package com.drabenex.preguntados.minishop.v2.presentation.action;

import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment;
import com.drabenex.preguntados.minishop.v2.core.domain.Minishop;
import com.drabenex.preguntados.minishop.v2.presentation.model.ItemViewFactory;
import com.drabenex.preguntados.minishop.v2.presentation.model.MultiProductMinishopItem;
import com.drabenex.preguntados.minishop.v2.presentation.multiproduct.MultiProductFeaturedFragment;
import com.drabenex.preguntados.minishop.v2.presentation.multiproduct.MultiProductFragment;
import com.drabenex.preguntados.minishop.v2.presentation.singleproduct.SingleProductMinishopFragment;

import io.reactivex.functions.Function;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

final class CreateMiniShopView$MinishopFragmentMapper<T, R> implements Function {
    final String $trigger;

    CreateMiniShopView$MinishopFragmentMapper(String str) {
        this.$trigger = str;
    }

    public final ImmersiveDialogFragment apply(Minishop minishop) {
        ImmersiveDialogFragment immersiveDialogFragment;
        // A null shop fails here, before the type switch is reached.
        Intrinsics.checkParameterIsNotNull(minishop, "it");
        switch (minishop.getType()) {
            case SINGLE_PRODUCT:
                immersiveDialogFragment = SingleProductMinishopFragment.Companion.getInstance(
                        ItemViewFactory.INSTANCE.singleProductItem(minishop, this.$trigger));
                break;
            case MULTI_PRODUCT:
                MultiProductMinishopItem multiProductItem = ItemViewFactory.INSTANCE.multiProductItem(minishop, this.$trigger);
                // The item is built before this check, so both multi-product fragments receive the
                // same item. Only whether a featured entry is present picks the fragment.
                if (minishop.getFeatured() == null) {
                    immersiveDialogFragment = MultiProductFragment.Companion.newInstance(multiProductItem);
                    break;
                } else {
                    immersiveDialogFragment = MultiProductFeaturedFragment.Companion.newInstance(multiProductItem);
                    break;
                }
            // Any MinishopType value not listed above throws here instead of returning null.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return immersiveDialogFragment;
    }

    /**
     * Untyped entry point used by RxJava. An argument that is not a Minishop fails on the cast.
     */
    @Override
    public Object apply(Object o) {
        return apply((Minishop) o);
    }
}
