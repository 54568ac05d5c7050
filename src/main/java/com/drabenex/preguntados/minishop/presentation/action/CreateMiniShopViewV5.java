/*
 * Builds the minishop dialog for a trigger by fetching the minishop and choosing a fragment from
 * its type. invoke hands getMinishop's result to buildFragment and records a start time through
 * MinishopService when the chain is subscribed. The multi-product branch reads the elapsed time
 * back from the same service while mapping. So the timing only covers the fetch if the start is
 * saved before the minishop arrives. An empty Maybe from getMinishop yields no dialog.
 */
package com.drabenex.preguntados.minishop.presentation.action;

import androidx.fragment.app.DialogFragment;

import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment;
import com.drabenex.preguntados.minishop.core.action.GetMinishop;
import com.drabenex.preguntados.minishop.core.domain.Minishop;
import com.drabenex.preguntados.minishop.core.domain.MinishopType;
import com.drabenex.preguntados.minishop.presentation.model.MultiProductMinishopItem;
import com.drabenex.preguntados.minishop.presentation.multiproduct.MultiProductFeaturedFragment;
import com.drabenex.preguntados.minishop.presentation.multiproduct.MultiProductFragment;
import com.drabenex.preguntados.minishop.presentation.singleproduct.SingleProductFragment;

import io.reactivex.Maybe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class CreateMiniShopViewV5 implements CreateMiniShopView {

    private final GetMinishop getMinishop;
    private final ItemViewFactory viewFactory;
    private final MinishopService minishopService;


    public CreateMiniShopViewV5(GetMinishop getMinishop, ItemViewFactory viewFactory,
                                MinishopService minishopService) {
        Intrinsics.checkParameterIsNotNull(getMinishop, "getMinishop");
        Intrinsics.checkParameterIsNotNull(viewFactory, "viewFactory");
        Intrinsics.checkParameterIsNotNull(minishopService, "minishopService");
        this.getMinishop = getMinishop;
        this.viewFactory = viewFactory;
        this.minishopService = minishopService;
    }


    /**
     * Maps each emitted minishop to a fragment. The trigger is passed to the item factory so the
     * view knows what opened it.
     */
    private final Maybe<DialogFragment> buildFragment(Maybe<Minishop> shop, String trigger) {
        Maybe<DialogFragment> map = shop.map(new Function<Minishop, ImmersiveDialogFragment>() {
            @Override
            public ImmersiveDialogFragment apply(Minishop minishop) {
                Intrinsics.checkExpressionValueIsNotNull(minishop, "it");
                MinishopType type = minishop.getType();
                // A single-product minishop always gets SingleProductFragment. A multi-product one
                // picks between two fragments depending on whether it has a featured product.
                switch (type) {
                    case SINGLE_PRODUCT:

                        return SingleProductFragment.Companion.getInstance(viewFactory.singleProductItem(minishop, trigger));
                    case MULTI_PRODUCT:

                        // The spent time is read here, after the minishop has arrived. It
                        // therefore measures from the subscription-time start mark up to this
                        // point.
                        MultiProductMinishopItem multiProductMinishopItem = viewFactory.multiProductItem(minishop, trigger,
                                minishopService.getGetMinishopSpentTime());

                        if (minishop.getFeatured() == null) {
                            return MultiProductFragment.Companion.newInstance(multiProductMinishopItem);
                        } else {
                            return MultiProductFeaturedFragment.Companion.newInstance(multiProductMinishopItem);
                        }
                    // Any type other than the two handled ones fails the Maybe with
                    // NoWhenBranchMatchedException instead of emitting a fragment.
                    default: {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(map, "map {\n            when (\u2026}\n            }\n        }");
        return map;
    }

    @Override
    public Maybe<DialogFragment> invoke(String trigger) {
        Intrinsics.checkParameterIsNotNull(trigger, "trigger");
        // doOnSubscribe saves the start time as soon as the caller subscribes, ahead of the fetch
        // result. The multi-product branch then subtracts this from the current time.
        Maybe<DialogFragment> fragment = buildFragment(getMinishop.invoke(trigger), trigger).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable disposable) {
                minishopService.registerGetMinishopStartTime();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(fragment, "getMinishop(trigger)\n   \u2026rGetMinishopStartTime() }");
        return fragment;
    }

}
