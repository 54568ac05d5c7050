/*
 * Defines the mission info screen's View and Presenter pair: the presenter drives loading, team
 * display and closing through View, and receives button clicks and lifecycle events.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.info;

import com.drabenex.preguntados.globalmission.v2.core.domain.Team;

public interface MissionInfoContract {

    interface View {
        void close();

        boolean isActive();

        void refresh();

        void showTeam(Team team);

        void showLoading();

        void hideLoading();
    }

    interface Presenter {
        void onCloseButtonClicked();

        void onViewReady();

        void onJoinButtonClicked();

        void onViewDestroy();
    }
}
