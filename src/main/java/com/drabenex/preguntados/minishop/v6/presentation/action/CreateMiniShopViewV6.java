/*
 * Turns the minishop fetched for a trigger into a dialog fragment to show. invoke wraps
 * getMinishop's Maybe so that subscribing records a start time in MinishopService, then maps the
 * Minishop by type: single product to a DynamicProductFragment, multi product to a
 * MultiProductFragment or, when a featured entry is present, a MultiProductFeaturedFragment. The
 * multi product item receives the time elapsed since that start, so the start must be saved before
 * mapping, which doOnSubscribe provides. An empty Maybe from getMinishop yields no fragment.
 */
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

import io.reactivex.Maybe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class CreateMiniShopViewV6 implements CreateMiniShopView {

    private final GetMinishop getMinishop;
    private final ItemViewFactory viewFactory;
    private final MinishopService minishopService;

    public CreateMiniShopViewV6(GetMinishop getMinishop,
                                ItemViewFactory viewFactory,
                                MinishopService minishopService) {
        Intrinsics.checkParameterIsNotNull(getMinishop, "getMinishop");
        Intrinsics.checkParameterIsNotNull(viewFactory, "viewFactory");
        Intrinsics.checkParameterIsNotNull(minishopService, "minishopService");
        this.getMinishop = getMinishop;
        this.viewFactory = viewFactory;
        this.minishopService = minishopService;
    }

    @Override
    public Maybe<DialogFragment> invoke(String trigger) {
        Intrinsics.checkParameterIsNotNull(trigger, "trigger");
        // The callback runs when a subscriber subscribes, ahead of any minishop passing through,
        // and runs again on each new subscription, resetting the stored start time.
        Maybe<DialogFragment> dialogFragments = toDialogFragments(getMinishop.invoke(trigger), trigger)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public final void accept(Disposable b1) {
                        CreateMiniShopViewV6.this.minishopService.registerGetMinishopStartTime();
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(dialogFragments, "getMinishop(trigger)\n   …rGetMinishopStartTime() }");
        return dialogFragments;
    }

    /**
     * map converts each emitted Minishop synchronously into one fragment; an empty source stays
     * empty and an error passes through unchanged.
     */
    private Maybe<DialogFragment> toDialogFragments(Maybe<Minishop> minishops, final String trigger) {
        Maybe result = minishops.map(new Function() {
            public final ImmersiveDialogFragment apply(Minishop it) {
                Intrinsics.checkParameterIsNotNull(it, "it");

                switch (it.getType()) {
                    case SINGLE_PRODUCT:
                        // The single product branch needs no timing, so only the minishop and
                        // trigger reach the view factory.
                        return DynamicProductFragment.Companion.getInstance(viewFactory.singleProductItem(it, trigger));
                    case MULTI_PRODUCT:
                        // The elapsed time is read at mapping time, from the start saved on
                        // subscribe to the minishop's arrival; a start of 1,000 ms and a current
                        // time of 1,450 ms give 450.
                        MultiProductMinishopItem multiProduct = viewFactory.multiProductItem(it, trigger, minishopService.getGetMinishopSpentTime());
                        // A null featured entry selects the plain multi product layout; any
                        // non-null value selects the featured one.
                        if (it.getFeatured() == null) {
                            return MultiProductFragment.Companion.newInstance(multiProduct);
                        }

                        return MultiProductFeaturedFragment.Companion.newInstance(multiProduct);
                    default:
                        // Reached only for a MinishopType constant outside the two cases; thrown
                        // inside map, it reaches the subscriber as an error.
                        throw new kotlin.NoWhenBranchMatchedException();
                }
            }

            // Untyped entry point of the function interface
            @Override
            public Object apply(Object o) {
                return apply((Minishop) o);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(result, "map {\n            when (…}\n            }\n        }");
        return result;
    }

}
