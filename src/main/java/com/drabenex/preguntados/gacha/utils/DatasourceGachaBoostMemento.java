/*
 * Takes a snapshot of the player's coins, lives, gems, extra shots and lives countdown when it is
 * built, and writes them back with applyState. The constructor reads the three currencies from the
 * economy service, extra shots from the data source, and the lives entity from the disk
 * repository. It also reads the countdown's remaining milliseconds together with the wall-clock
 * time of capture. applyState restores the currencies and extra shots first, then calls
 * updateLivesCountdown. That method shortens the saved countdown by the time passed since capture
 * and stores it on the lives entity.
 */
package com.drabenex.preguntados.gacha.utils;

import android.content.Context;

import com.drabenex.preguntados.core.domain.lives.Lives;
import com.drabenex.preguntados.core.domain.lives.LivesRepository;
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory;
import com.drabenex.preguntados.core.infrastructure.lives.LivesInstanceProvider;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.factory.DtoPersistenceManagerInstanceProvider;

import java.util.concurrent.TimeUnit;

public class DatasourceGachaBoostMemento {
    private LivesRepository livesRepository;

    private PreguntadosEconomyService economyService;
    private int mExtraShots;
    private Lives lives;
    /**
     * Milliseconds until the next life at capture time; updateLivesCountdown lowers this value in
     * place.
     */
    private long livesNextIncrementInterval;
    private long originCurrentTime;
    private Long livesAmount;

    private Long gemsAmount;

    private Long coinsAmount;

    public DatasourceGachaBoostMemento(PreguntadosDataSource dataSource, Context context) {

        livesRepository = LivesInstanceProvider.provideDiskLivesRepository(DtoPersistenceManagerInstanceProvider.provide());
        economyService = PreguntadosEconomyServiceFactory.create();
        lives = livesRepository.find().get();

        coinsAmount = economyService.find("COINS");
        livesAmount = economyService.find("LIVES");
        gemsAmount = economyService.find("GEMS");

        mExtraShots = dataSource.getExtraShots();

        livesNextIncrementInterval = LivesInstanceProvider.provideLivesCountdownTimer(livesRepository).getRemainingMilliseconds();
        originCurrentTime = System.currentTimeMillis();
    }

    public final void updateLivesCountdown() {
        long elapsed = (System.currentTimeMillis() - originCurrentTime);
        // Negative elapsed time, from a clock moved backward, counts as zero. Example: 60000 ms
        // remaining with 15000 ms elapsed leaves 45000 ms.
        livesNextIncrementInterval = livesNextIncrementInterval - (elapsed < 0 ? 0 : elapsed);

        // toSeconds truncates, so 45999 ms becomes 45 seconds before the cast to int.
        lives.updateTimeToNextLive((int) TimeUnit.MILLISECONDS.toSeconds(livesNextIncrementInterval));
        livesRepository.put(lives);
    }

    public void applyState(PreguntadosDataSource dataSource){


        economyService.updateCurrency("COINS", coinsAmount);
        economyService.updateCurrency("LIVES", livesAmount);
        economyService.updateCurrency("GEMS", gemsAmount);

        dataSource.setExtraShots(mExtraShots);

        updateLivesCountdown();

    }
}
