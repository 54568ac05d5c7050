/*
 * Builds the debug toggle presenter by hand. One preferences-backed repository, seeded with the
 * default toggle set, is shared by the read and update actions, so both work on the same stored
 * values. The static createPresenter forwards to the single Companion instance held in a static
 * field, so Java callers can use a plain static call.
 */
package com.drabenex.preguntados.toggles.presentation;

import android.content.Context;

import com.drabenex.preguntados.toggles.core.actions.GetAllFeatureToggles;
import com.drabenex.preguntados.toggles.core.actions.UpdateFeatureToggle;
import com.drabenex.preguntados.toggles.infrastructure.local.PreferencesFeatureToggleRepository;
import com.drabenex.preguntados.toggles.infrastructure.local.datasource.DefaultFeatureToggles;
import com.drabenex.preguntados.toggles.presentation.presenters.DebugFeatureTogglesPresenter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PresentationFactory {

    public static final PresentationFactory.Companion Companion = new PresentationFactory.Companion(null);

    public static DebugFeatureTogglesPresenter createPresenter(Context context, DebugFeatureTogglesContract.View debugView) {
        return Companion.createPresenter(context, debugView);
    }

    public static final class Companion {

        public final DebugFeatureTogglesPresenter createPresenter(Context context, DebugFeatureTogglesContract.View debugView) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(debugView, "debugView");
            // A new repository and new actions are built on every call, so each presenter gets its
            // own instances, and the view passed in is the one that presenter will update.
            PreferencesFeatureToggleRepository repository = new PreferencesFeatureToggleRepository(new DefaultFeatureToggles(), context);
            GetAllFeatureToggles getAllToggles = new GetAllFeatureToggles(repository);
            UpdateFeatureToggle updateToggle = new UpdateFeatureToggle(repository);
            return new DebugFeatureTogglesPresenter(getAllToggles, debugView, updateToggle);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
