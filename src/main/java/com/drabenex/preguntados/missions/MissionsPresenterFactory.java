/*
 * Single shared instance that adapts a MissionsView to the shared missions button presenter
 * through a MissionsButtonBridge. Show and hide drive the button, onRefresh and onReset drive the
 * indicator, and the two openers map by name. The returned MissionsPresenter passes onViewCreated
 * on as view-ready and forwards clicks unchanged.
 */
package com.drabenex.preguntados.missions;

import android.view.View;

import com.annimon.stream.Optional;

/**
 * Makes the v3 dashboard button's presenter over this version's missions button presenter (empty while missions are
 * off).
 */
public final class MissionsPresenterFactory {
    public static final MissionsPresenterFactory INSTANCE = new MissionsPresenterFactory();

    private MissionsPresenterFactory() {
    }

    public final Optional<MissionsPresenter> create(MissionsView view) {
        // Any MissionsView passed in must be an Android View for this cast.
        MissionsButtonBridge bridge = new MissionsButtonBridge(((View) view).getContext(), view::show, view::hide,
                view::onRefresh, view::onReset, view::openMissions, view::openResourceLoading);
        return bridge.presenter().map(presenter -> new MissionsPresenter() {
            @Override
            public void onViewCreated() {
                presenter.onViewAvailable();
            }

            @Override
            public void onButtonClicked() {
                presenter.onButtonClicked();
            }
        });
    }
}
