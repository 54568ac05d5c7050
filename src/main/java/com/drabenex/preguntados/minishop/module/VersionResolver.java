/*
 * Picks which minishop view creator to run from two feature toggles read through ToggleService.
 * withEnabled returns a Single that, on each subscription, checks the new-version toggle first and
 * reads the dynamic-assets toggle only when that one is on, then invokes the matching supplier.
 * After its first read, each toggle value is cached in a nullable Boolean field, so later
 * subscriptions reuse it without calling ToggleService again.
 */
package com.drabenex.preguntados.minishop.module;

import com.drabenex.preguntados.minishop.core.service.ToggleService;
import com.drabenex.preguntados.minishop.presentation.action.CreateMiniShopView;

import java.util.concurrent.Callable;

import io.reactivex.Single;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class VersionResolver {

    /**
     * Null until the dynamic-assets toggle is first read, then holds that answer for the lifetime
     * of this instance.
     */
    private Boolean isDynamicAssetVersionEnabled;

    /**
     * Null until the new-version toggle is first read, then holds that answer for the lifetime of
     * this instance.
     */
    private Boolean isNewVersionEnabled;

    /**
     * Used whenever the new-version toggle is off, whatever the dynamic-assets toggle says.
     */
    private final Function0<CreateMiniShopView> createMinishopV5;

    private final Function0<CreateMiniShopView> createMinishopV6;

    /**
     * Used only when both the new-version and the dynamic-assets toggles are on.
     */
    private final Function0<CreateMiniShopView> createMinishopV6Dynamic;

    private final ToggleService toggleService;

    public VersionResolver(ToggleService toggleService, Function0<? extends CreateMiniShopView> createMinishopV5,
                           Function0<? extends CreateMiniShopView> createMinishopV6, Function0<? extends CreateMiniShopView> createMinishopV6Dynamic) {
        super();
        Intrinsics.checkParameterIsNotNull(toggleService, "toggleService");
        Intrinsics.checkParameterIsNotNull(createMinishopV5, "createMinishopV5");
        Intrinsics.checkParameterIsNotNull(createMinishopV6, "createMinishopV6");
        Intrinsics.checkParameterIsNotNull(createMinishopV6Dynamic, "createMinishopV6Dynamic");
        this.toggleService = toggleService;
        // The unchecked casts drop the wildcard; the fields are only invoked to produce a view, so
        // nothing is ever passed in through the narrower type.
        this.createMinishopV5 = (Function0<CreateMiniShopView>) createMinishopV5;
        this.createMinishopV6 = (Function0<CreateMiniShopView>) createMinishopV6;
        this.createMinishopV6Dynamic = (Function0<CreateMiniShopView>) createMinishopV6Dynamic;
    }

    // The toggle is read once and then cached.
    private final boolean isDynamicAssetVersionEnabled() {
        Boolean isDynamicAssetVersionEnabled = this.isDynamicAssetVersionEnabled;
        boolean booleanValue;
        if (isDynamicAssetVersionEnabled != null) {
            booleanValue = isDynamicAssetVersionEnabled;
        } else {
            booleanValue = toggleService.isEnabled("is_minishop_v6_dynamic_assets_enabled");
            this.isDynamicAssetVersionEnabled = booleanValue;
        }
        return booleanValue;
    }

    // The toggle is read once and then cached.
    private final boolean isNewVersionEnabled() {
        Boolean isNewVersionEnabled = this.isNewVersionEnabled;
        boolean booleanValue;
        if (isNewVersionEnabled != null) {
            booleanValue = isNewVersionEnabled;
        } else {
            booleanValue = toggleService.isEnabled("is_minishop_v6_enabled");
            this.isNewVersionEnabled = booleanValue;
        }
        return booleanValue;
    }

    public final Single<CreateMiniShopView> withEnabled() {
        // fromCallable defers the toggle reads and view creation until subscription, so building
        // the Single does no work and every subscriber triggers a fresh supplier call.
        Single single = Single.fromCallable(new Callable() {
            @Override
            public final CreateMiniShopView call() {
                // New-version off gives V5; new-version on with dynamic on gives V6Dynamic;
                // new-version on with dynamic off gives V6. The conditional short-circuits, so the
                // dynamic toggle is never read while the new-version toggle is off.
                return VersionResolver.this.isNewVersionEnabled() ?
                        VersionResolver.this.isDynamicAssetVersionEnabled() ?
                                VersionResolver.this.createMinishopV6Dynamic.invoke() :
                                VersionResolver.this.createMinishopV6.invoke() :
                        VersionResolver.this.createMinishopV5.invoke();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.fromCallable {\n  \u2026 createMinishopV5()\n    }");
        return single;
    }
}
