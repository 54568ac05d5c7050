package com.drabenex.preguntados.ui.lives;

import com.drabenex.preguntados.core.infrastructure.lives.LivesInstanceProvider;
import com.drabenex.preguntados.datasource.AppDataSource;
import com.drabenex.preguntados.factory.DtoPersistenceManagerInstanceProvider;

public final class LivesNotifierFactory {

    private LivesNotifierFactory() {
    }

    /**
     * The notifier follows the app's one lives countdown, whichever data source the caller reads
     * its lives from.
     */
    public static LivesNotifier create(AppDataSource dataSource) {
        return new LivesNotifier(LivesInstanceProvider.provideLivesCountdownTimer(
                LivesInstanceProvider.provideDiskLivesRepository(DtoPersistenceManagerInstanceProvider.provide())));
    }
}
