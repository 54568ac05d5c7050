/*
 * Decides whether the mini shop may be shown by combining the time-based answer from
 * VisibilityService.canShow with the IS_MINISHOP_ENABLED toggle. The toggle is looked up with
 * false as the second argument of find.
 */
package com.drabenex.preguntados.minishop.core.action;

import com.drabenex.preguntados.minishop.core.service.VisibilityService;
import com.drabenex.preguntados.toggles.Tags;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ShouldShowMiniShop {
    private final TogglesService service;
    private final VisibilityService visibilityService;

    public ShouldShowMiniShop(TogglesService service, VisibilityService visibilityService) {
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(visibilityService, "visibilityService");
        this.service = service;
        this.visibilityService = visibilityService;
    }

    private final Single<Boolean> observeCanShow() {
        return visibilityService.canShow();
    }

    private final boolean isToggleEnabled() {
        // Queried anew each time a visibility value is mapped, so the toggle's state at emission
        // time is what counts.
        return service.find(Tags.IS_MINISHOP_ENABLED.getValue(), false).isEnabled();
    }

    /**
     * Emits true only when visibility allows showing and the toggle is enabled; an error from
     * canShow passes through map unchanged.
     */
    public final Single<Boolean> invoke() {
        Single<Boolean> canShow = observeCanShow().map(
                new Function() {
                    public final boolean shouldShow(Boolean canShow) {
                        Intrinsics.checkParameterIsNotNull(canShow, "canShow");
                        // Short-circuits, so the toggle is only read when canShow is true.
                        return canShow.booleanValue() && isToggleEnabled();
                    }

                    // Bridges the raw RxJava Function signature to shouldShow; a non-Boolean value
                    // would fail the cast.
                    @Override
                    public Object apply(Object o) {
                        return shouldShow((Boolean) o);
                    }
                }
        );
        Intrinsics.checkExpressionValueIsNotNull(canShow, "canShow().map { canShow …ow && toggleIsEnabled() }");
        return canShow;
    }
}
