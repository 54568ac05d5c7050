/*
 * Builds the find-toggles action from the module's shared lazy TogglesService and a new analytics
 * tracker; the first call also builds the whole service graph, so TogglesModule.init must have
 * run.
 */
package com.drabenex.preguntados.toggles;

import com.drabenex.preguntados.toggles.domain.action.FindTogglesAction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FindTogglesActionFactory extends Lambda<FindTogglesAction> implements Function0<FindTogglesAction> {

    public static final FindTogglesActionFactory INSTANCE = new FindTogglesActionFactory();

    @Override
    public final FindTogglesAction invoke() {
        return new FindTogglesAction(TogglesModule.Companion.getTogglesService(),
                TogglesModule.Companion.createAnalyticsTracker());
    }

    FindTogglesActionFactory() {
        super(0);
    }
}
