package com.drabenex.preguntados.lives.infrastructure.factory;

import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.preguntados.core.domain.lives.LivesRepository;
import com.drabenex.preguntados.core.infrastructure.lives.LivesInstanceProvider;
import com.drabenex.preguntados.factory.DtoPersistenceManagerInstanceProvider;
import com.drabenex.preguntados.lives.domain.action.GetLives;
import com.drabenex.preguntados.ui.timer.LivesTimer;

public final class LivesFactory {

    private LivesFactory() {
    }

    /**
     * The lives are the ones stored on the device; the common data source that the caller hands
     * in reads none of them.
     */
    public static LivesRepository createLivesRepository(CommonDataSource commonDataSource) {
        return LivesInstanceProvider.provideDiskLivesRepository(DtoPersistenceManagerInstanceProvider.provide());
    }

    public static LivesTimer createLivesTimer(LivesRepository livesRepository) {
        return new LivesTimer(LivesInstanceProvider.provideLivesCountdownTimer(livesRepository));
    }

    public static GetLives createGetLives() {
        return new GetLives();
    }
}
