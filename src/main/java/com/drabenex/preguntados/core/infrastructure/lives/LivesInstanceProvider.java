/*
 * Wires up the lives feature: the disk repository, the get and buy-unlimited actions, life
 * decrease, and the countdown with its synchronizer. Each method builds new objects from parts
 * fetched through the other providers. As a result, two repositories returned from here are
 * separate objects over whatever DtoPersistenceManager the provider returns.
 */
package com.drabenex.preguntados.core.infrastructure.lives;

import android.content.Context;

import androidx.annotation.NonNull;

import com.drabenex.gamescommon.datasource.DtoPersistenceManager;
import com.drabenex.preguntados.core.action.lives.BuyUnlimitedLives;
import com.drabenex.preguntados.core.action.lives.GetLives;
import com.drabenex.preguntados.core.domain.lives.LivesRepository;
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory;
import com.drabenex.preguntados.core.services.lives.GetLivesService;
import com.drabenex.preguntados.datasource.notifier.live.LivesNotifierInstanceProvider;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.DtoPersistenceManagerInstanceProvider;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.ui.livescountdown.LivesCountdownSynchronizer;
import com.drabenex.preguntados.ui.livescountdown.LivesSingleCountdown;
import com.drabenex.preguntados.utils.countdown.SingleCountdownTimer;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

public class LivesInstanceProvider {

    /**
     * Life decrease and the countdown take their economy service from
     * PreguntadosEconomyServiceFactory.create on every call.
     */
    @NonNull
    public static PreguntadosEconomyService providePreguntadosEconomyService() {
        return PreguntadosEconomyServiceFactory.create();
    }

    public static DtoPersistenceManager provideDtoPersistenceManager() {
        return DtoPersistenceManagerInstanceProvider.provide();
    }

    /**
     * The service is given a new DiskLivesRepository over the provided persistence manager.
     */
    public static GetLivesService provideGetLivesService() {
        return new GetLivesService(provideDiskLivesRepository(provideDtoPersistenceManager()));
    }

    /**
     * The context argument reaches only the notifier. The synchronizer takes its context from
     * AndroidComponentsFactory, and its countdown reads through a second DiskLivesRepository, not
     * the one passed to the action.
     */
    public static BuyUnlimitedLives provideBuyUnlimitedLivesAction(Context context) {
        final DiskLivesRepository livesRepository = provideDiskLivesRepository(DtoPersistenceManagerInstanceProvider.provide());
        return new BuyUnlimitedLives(livesRepository,
                provideLivesSynchronizer(AndroidComponentsFactory.provideContext()),
                LivesNotifierInstanceProvider.provide(context));
    }

    public static DecreaseLife provideDecreaseLife() {
        return new DecreaseLife(providePreguntadosEconomyService());
    }

    public static DiskLivesRepository provideDiskLivesRepository(DtoPersistenceManager dtoPersistenceManager) {
        return new DiskLivesRepository(dtoPersistenceManager, new LivesAdapter());
    }

    public static GetLives provideGetLivesAction() {
        return new GetLives(provideGetLivesService());
    }

    /**
     * The countdown receives the repository it reads lives from, a new timer on each call and the
     * economy service.
     */
    public static LivesSingleCountdown provideLivesCountdownTimer(LivesRepository livesRepository) {
        SingleCountdownTimer timer = new SingleCountdownTimer();
        ExceptionLogger logger = ExceptionLoggerFactory.provide();
        return LivesSingleCountdown.getInstance(livesRepository,
                timer,
                providePreguntadosEconomyService(),
                logger);
    }

    /**
     * Always builds its countdown over a new disk repository, regardless of which repository other
     * callers hold.
     */
    public static LivesCountdownSynchronizer provideLivesSynchronizer(Context context) {
        return new LivesCountdownSynchronizer(context,
                provideLivesCountdownTimer(provideDiskLivesRepository(provideDtoPersistenceManager())));
    }

}
