/*
 * Adapts a MissionsButtonView to the shared missions button presenter. A MissionsButtonBridge
 * routes the presenter's calls to the view: show and hide go to showButton and hideButton, the
 * badge calls go to onShown and onHidden, and the two openers go to openMissions and
 * openLoadingScreen. The returned MissionsCommands passes readiness and clicks back to the
 * presenter.
 */
package com.drabenex.preguntados.missions;

import android.view.View;

import com.annimon.stream.Optional;

/**
 * Makes the v2 dashboard button's presenter over this version's missions button presenter (empty while missions are
 * off).
 */
public final class MissionsButtonPresenterFactory {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final Optional<MissionsCommands> create(MissionsButtonView view) {
            // The cast requires every MissionsButtonView passed in to be an Android View, else it
            // throws ClassCastException.
            MissionsButtonBridge bridge = new MissionsButtonBridge(((View) view).getContext(), view::showButton,
                    view::hideButton, view::onShown, view::onHidden, view::openMissions, view::openLoadingScreen);
            return bridge.presenter().map(presenter -> new MissionsCommands() {
                @Override
                public void onViewReady() {
                    presenter.onViewAvailable();
                }

                @Override
                public void onButtonClicked() {
                    presenter.onButtonClicked();
                }
            });
        }
    }
}
