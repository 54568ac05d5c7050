/*
 * Assembles a FacebookLinkAction for one activity. The link service is a LegacyLinkService bound
 * to that activity and to FacebookActions from FacebookActionsFactory, while analytics gets a
 * DefaultAnalyticsService built on the context from AndroidComponentsFactory. INSTANCE is the
 * stateless entry point, and the private constructor blocks other instances.
 */
package com.drabenex.preguntados.facebooklink.v1.infrastructure;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.social.FacebookActions;
import com.drabenex.preguntados.facebooklink.v1.action.FacebookLinkAction;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.FacebookActionsFactory;

import kotlin.jvm.internal.Intrinsics;

public final class FacebookLinkActionFactory {

    public static final FacebookLinkActionFactory INSTANCE = new FacebookLinkActionFactory();

    private FacebookLinkActionFactory() {
    }

    public final FacebookLinkAction create(FragmentActivity fragmentActivity) {
        Intrinsics.checkParameterIsNotNull(fragmentActivity, "fragmentActivity");
        Context context = AndroidComponentsFactory.provideContext();
        FacebookActions facebookActions = FacebookActionsFactory.create();
        Intrinsics.checkExpressionValueIsNotNull(facebookActions, "FacebookActionsFactory.create()");
        LegacyLinkService linkService = new LegacyLinkService(fragmentActivity, facebookActions);
        Object companion = DefaultAnalyticsService.Companion;
        // The context is null-checked only here, after the link service has already been built, so
        // a missing context fails just before analytics is constructed.
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        return new FacebookLinkAction(linkService, new DefaultAnalyticsService(context));
    }
}
