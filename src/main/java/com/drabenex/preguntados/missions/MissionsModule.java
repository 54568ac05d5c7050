/*
 * Holds one field-less MissionsService that every caller shares. For each widget it builds a
 * MissionsButtonBridge whose show and hide each run two widget calls in turn, and whose badge
 * calls become refresh and reset. The openers cross over by name: the bridge's direct missions
 * open calls loadMissions, and its resource-loading open calls openMissions, as MissionsWidget's
 * own docs define them. The returned listener turns show into the presenter's view-ready call and
 * hide into a button click.
 */
package com.drabenex.preguntados.missions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.annimon.stream.Optional;

/**
 * The missions module of the older dashboards' widget, over this version's missions (Missions.createFactory()).
 */
public final class MissionsModule {
    private static final MissionsService SERVICE = new MissionsService() {
        @Override
        public Optional<MissionsListener> getListener(MissionsWidget widget) {
            // The widget must be an Android View for this cast, or it throws ClassCastException.
            MissionsButtonBridge bridge = new MissionsButtonBridge(((View) widget).getContext(),
                    () -> { widget.show(); widget.onShown(); }, () -> { widget.hide(); widget.onHidden(); },
                    widget::refresh, widget::reset, widget::loadMissions, widget::openMissions);
            return bridge.presenter().map(presenter -> new MissionsListener() {
                @Override
                public void show() {
                    presenter.onViewAvailable();
                }

                @Override
                public void hide() {
                    presenter.onButtonClicked();
                }
            });
        }

        @Override
        public Optional<Intent> getIntent(Context context) {
            // A fresh factory is created on each call, and nothing is cached here.
            return Missions.createFactory().missionsActivity(context);
        }
    };

    private MissionsModule() {
    }

    public static MissionsService getService() {
        return SERVICE;
    }
}
