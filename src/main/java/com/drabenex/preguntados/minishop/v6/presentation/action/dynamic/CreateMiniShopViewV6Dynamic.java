/*
 * Turns the minishop fetched for a trigger into a dialog fragment, saving a start time in
 * MinishopService on subscribe. Unlike CreateMiniShopViewV6, the ItemViewFactoryDynamic returns
 * each view item as a Maybe, so the Minishop is flatMapped by type into that Maybe and then
 * mapped: SingleProductFragmentMapper makes a DynamicProductFragment, and
 * MultiProductFragmentMapper picks a plain or featured multi product fragment.
 */
package com.drabenex.preguntados.minishop.v6.presentation.action.dynamic;

import androidx.fragment.app.DialogFragment;

import com.drabenex.preguntados.minishop.presentation.action.CreateMiniShopView;
import com.drabenex.preguntados.minishop.v6.core.action.GetMinishop;
import com.drabenex.preguntados.minishop.v6.core.domain.Minishop;
import com.drabenex.preguntados.minishop.v6.presentation.action.MinishopService;

import io.reactivex.Maybe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class CreateMiniShopViewV6Dynamic implements CreateMiniShopView {

    private final GetMinishop getMinishop;
    private final ItemViewFactoryDynamic viewFactory;
    private final MinishopService minishopService;

    public CreateMiniShopViewV6Dynamic(GetMinishop getMinishop,
                                       ItemViewFactoryDynamic viewFactory,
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
        // The start time is saved when a subscriber subscribes, ahead of any emission, and saved
        // again on every new subscription.
        Maybe<DialogFragment> dialogFragments = toDialogFragments(getMinishop.invoke(trigger), trigger)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public final void accept(Disposable b1) {
                        CreateMiniShopViewV6Dynamic.this.minishopService.registerGetMinishopStartTime();
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(dialogFragments, "getMinishop(trigger)\n   …rGetMinishopStartTime() }");
        return dialogFragments;
    }

    private Maybe<DialogFragment> toDialogFragments(Maybe<Minishop> minishops, final String trigger) {

        // flatMap lets item building finish asynchronously; if the factory's Maybe completes
        // empty, the whole result is empty even though a minishop was found.
        Maybe result = minishops.flatMap(new Function() {
            public final Maybe apply(Minishop it) {
                Intrinsics.checkParameterIsNotNull(it, "it");

                switch (it.getType()) {
                    case SINGLE_PRODUCT:
                        return viewFactory.singleProductItem(it, trigger)
                                .map(SingleProductFragmentMapper.INSTANCE);
                    case MULTI_PRODUCT:
                        // The spent time is read when the minishop arrives, before the factory's
                        // Maybe runs, so time spent building the multi product item is not
                        // counted.
                        return viewFactory.multiProductItem(it,
                                trigger,
                                minishopService.getGetMinishopSpentTime())
                                .map(MultiProductFragmentMapper.INSTANCE);
                    default:
                        // Only for a type outside the two cases; thrown inside flatMap, it reaches
                        // the subscriber as an error.
                        throw new kotlin.NoWhenBranchMatchedException();
                }
            }

            // Untyped entry point of the function interface
            @Override
            public Object apply(Object o) {
                return apply((Minishop) o);
            }
        });

        Intrinsics.checkExpressionValueIsNotNull(result, "flatMap {\n            wh…}\n            }\n        }");
        return result;
    }

}
