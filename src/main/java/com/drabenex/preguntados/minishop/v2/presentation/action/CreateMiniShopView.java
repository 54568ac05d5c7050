/*
 * Turns the minishop fetched for a trigger into the dialog fragment that shows it. invoke asks
 * GetMinishop for the trigger and maps the result to a single-product, multi-product or featured
 * multi-product fragment built from ItemViewFactory items. MinishopService brackets the load: the
 * start time is saved when the chain is subscribed and is read back as elapsed time while a
 * multi-product item is built.
 */
package com.drabenex.preguntados.minishop.v2.presentation.action;

import androidx.fragment.app.DialogFragment;

import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment;
import com.drabenex.preguntados.minishop.module.CreateMinishop;
import com.drabenex.preguntados.minishop.v2.core.action.GetMinishop;
import com.drabenex.preguntados.minishop.v2.core.domain.Minishop;
import com.drabenex.preguntados.minishop.v2.presentation.model.MultiProductMinishopItem;
import com.drabenex.preguntados.minishop.v2.presentation.multiproduct.MultiProductFeaturedFragment;
import com.drabenex.preguntados.minishop.v2.presentation.multiproduct.MultiProductFragment;
import com.drabenex.preguntados.minishop.v2.presentation.singleproduct.SingleProductMinishopFragment;

import io.reactivex.Maybe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class CreateMiniShopView implements CreateMinishop {
    private final GetMinishop getMinishop;
    private final MinishopService minishopService;
    private final ItemViewFactory viewFactory;

    public CreateMiniShopView(GetMinishop getMinishop, ItemViewFactory viewFactory, MinishopService minishopService) {
        Intrinsics.checkParameterIsNotNull(getMinishop, "getMinishop");
        Intrinsics.checkParameterIsNotNull(viewFactory, "viewFactory");
        Intrinsics.checkParameterIsNotNull(minishopService, "minishopService");
        this.getMinishop = getMinishop;
        this.viewFactory = viewFactory;
        this.minishopService = minishopService;
    }

    /**
     * Maps the emitted Minishop to a fragment; an empty source stays empty and errors pass
     * through, as with any Maybe.map.
     */
    private final Maybe<DialogFragment> mapToDialogFragment(Maybe<Minishop> minishopSource, final String trigger) {
        Maybe<DialogFragment> mapped = minishopSource.map(new Function<Minishop, DialogFragment>() {
            @Override
            public final ImmersiveDialogFragment apply(Minishop minishop) {
                ImmersiveDialogFragment immersiveDialogFragment;
                Intrinsics.checkParameterIsNotNull(minishop, "it");
                switch (minishop.getType()) {
                    case SINGLE_PRODUCT:
                        SingleProductMinishopFragment.Companion companion = SingleProductMinishopFragment.Companion;
                        immersiveDialogFragment = companion.getInstance(CreateMiniShopView.this.viewFactory.singleProductItem(minishop, trigger));
                        break;
                    case MULTI_PRODUCT:
                        // The elapsed time is read here, after loading, so it covers the span
                        // since subscription registered the start time.
                        MultiProductMinishopItem multiProductItem = CreateMiniShopView.this.viewFactory.multiProductItem(minishop, trigger, CreateMiniShopView.this.minishopService.getGetMinishopSpentTime());
                        // A non-null featured product selects the featured layout; otherwise the
                        // plain multi-product fragment is used.
                        immersiveDialogFragment = minishop.getFeatured() == null ? MultiProductFragment.Companion.newInstance(multiProductItem) : MultiProductFeaturedFragment.Companion.newInstance(multiProductItem);
                        break;
                    // Any other type fails the mapping with NoWhenBranchMatchedException, which
                    // reaches subscribers as an error.
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return immersiveDialogFragment;
            }
        });
        // Kotlin runtime assertion that map returned non-null; the string is only a source snippet
        // used in the failure message.
        Intrinsics.checkExpressionValueIsNotNull((Object) mapped, "map {\n            when (\u2026}\n            }\n        }");
        return mapped;
    }

    @Override
    public Maybe<DialogFragment> invoke(String trigger) {
        // subscribeOn(io) runs the subscription, and with it the start-time save, on the io
        // scheduler instead of the caller's thread.
        Intrinsics.checkParameterIsNotNull(trigger, "trigger");
        // The start time is stored on subscription so the time spent loading can be measured later
        Maybe<DialogFragment> dialogFragment = mapToDialogFragment(this.getMinishop.invoke(trigger), trigger).doOnSubscribe((Consumer<? super Disposable>) new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable disposable) {
                // Runs once per subscription, so subscribing again overwrites the start time used
                // for the later elapsed time.
                CreateMiniShopView.this.minishopService.registerGetMinishopStartTime();
            }
        }).subscribeOn(Schedulers.io());
        Intrinsics.checkExpressionValueIsNotNull((Object) dialogFragment, "getMinishop(trigger)\n   \u2026scribeOn(Schedulers.io())");
        return dialogFragment;
    }
}
