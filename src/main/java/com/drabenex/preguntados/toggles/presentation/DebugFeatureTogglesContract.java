/*
 * Pairs the view and presenter of the debug feature toggle screen: the presenter takes lifecycle
 * and switch events, and the view shows toggles or errors and reports whether it is active.
 */
package com.drabenex.preguntados.toggles.presentation;

import com.drabenex.preguntados.toggles.core.domain.Toggle;

import java.util.List;

public interface DebugFeatureTogglesContract {

    interface View {
        boolean isActive();

        void showAvailableToggles(List<Toggle> toggles);

        void showError(String error);
    }

    interface Presenter {
        void onDestroyView();

        void onToggleFeature(String feature, boolean enabled);

        void onViewReady();
    }
}
