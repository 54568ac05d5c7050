package com.drabenex.preguntados.minishop.v6.presentation.action;

import androidx.fragment.app.DialogFragment;

import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment;
import com.drabenex.preguntados.minishop.presentation.action.CreateMiniShopView;
import com.drabenex.preguntados.minishop.v6.core.action.GetMinishop;
import com.drabenex.preguntados.minishop.v6.core.domain.Minishop;
import com.drabenex.preguntados.minishop.v6.presentation.model.MultiProductMinishopItem;
import com.drabenex.preguntados.minishop.v6.presentation.multiproduct.MultiProductFeaturedFragment;
import com.drabenex.preguntados.minishop.v6.presentation.multiproduct.MultiProductFragment;
import com.drabenex.preguntados.minishop.v6.presentation.singleproduct.DynamicProductFragment;

import k.a.j0.b;
import k.a.l0.f_2;
import k.a.l0.n_2;

import m.f0.d.m_2;

/**
 * Turns the minishop fetched for a trigger into the dialog to show. The dialog kind follows the
 * minishop type and whether it has a featured product.
 */
public final class CreateMiniShopViewV6 implements CreateMiniShopView {

    private final GetMinishop getMinishop;
    private final ItemViewFactory viewFactory;
    private final MinishopService minishopService;

    public CreateMiniShopViewV6(GetMinishop getMinishop,
                                ItemViewFactory viewFactory,
                                MinishopService minishopService) {
        m_2.c(getMinishop, "getMinishop");
        m_2.c(viewFactory, "viewFactory");
        m_2.c(minishopService, "minishopService");
        this.getMinishop = getMinishop;
        this.viewFactory = viewFactory;
        this.minishopService = minishopService;
    }

    @Override
    public k.a.m_2<DialogFragment> invoke(String trigger) {
        m_2.c(trigger, "trigger");
        k.a.m_2<DialogFragment> dialogFragments = toDialogFragments(getMinishop.invoke(trigger), trigger)
                .l(new f_2<b>() {
                    @Override
                    public final void accept(b b1) {
                        // Saves the start time that the multi-product branch later reads back as
                        // spent time.
                        CreateMiniShopViewV6.this.minishopService.registerGetMinishopStartTime();
                    }
                });
        m_2.b(dialogFragments, "getMinishop(trigger)\n   …rGetMinishopStartTime() }");
        return dialogFragments;
    }

    private k.a.m_2<DialogFragment> toDialogFragments(k.a.m_2<Minishop> minishops, final String trigger) {
        k.a.m_2 result = minishops.y(new n_2() {
            public final ImmersiveDialogFragment apply(Minishop it) {
                m_2.c(it, "it");

                // A new MinishopType needs its own case here; without one it falls to the default
                // and throws.
                switch (it.getType()) {
                    case SINGLE_PRODUCT:
                        return DynamicProductFragment.Companion.getInstance(viewFactory.singleProductItem(it, trigger));
                    case MULTI_PRODUCT:
                        // The spent time is read only for multi-product minishops and is measured
                        // from the saved start time.
                        MultiProductMinishopItem multiProduct = viewFactory.multiProductItem(it, trigger, minishopService.getGetMinishopSpentTime());
                        // With no featured product the plain multi-product fragment is used;
                        // otherwise the featured one is used.
                        if (it.getFeatured() == null) {
                            return MultiProductFragment.Companion.newInstance(multiProduct);
                        }

                        return MultiProductFeaturedFragment.Companion.newInstance(multiProduct);
                    default:
                        // Reached only for a type that has no case above.
                        throw new m.m_2();
                }
            }

            // Untyped entry point of the function interface
            @Override
            public Object apply(Object o) {
                // The cast fails with ClassCastException if anything other than a Minishop
                // arrives.
                return apply((Minishop) o);
            }
        });
        m_2.b(result, "map {\n            when (…}\n            }\n        }");
        return result;
    }

}
