/*
 * Builds gacha objects from the app's static providers, each taking its Context from
 * AndroidComponentsFactory at the time of the call. The three tutorial getters follow one pattern:
 * a lazy null check on a static field inside a method synchronized on the class. Concurrent first
 * calls therefore build a single instance, which is kept from then on. getGachaManager keeps no
 * state and assembles a manager from factory calls each time.
 */
package com.drabenex.preguntados.gacha;

import android.content.Context;

import com.drabenex.gamescommon.datasource.DtoPersistanceManager;
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory;
import com.drabenex.preguntados.core.infrastructure.coins.CoinsEconomyFactory;
import com.drabenex.preguntados.core.infrastructure.gems.GemsInstanceProvider;
import com.drabenex.preguntados.core.infrastructure.lives.LivesInstanceProvider;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.gacha.core.factory.GachaActionsFactory;
import com.drabenex.preguntados.gacha.tutorial.album.AlbumGachaTutorial;
import com.drabenex.preguntados.gacha.tutorial.dashboard.DashboardGachaTutorial;
import com.drabenex.preguntados.gacha.tutorial.machine.MachineRoomTutorial;

/**
 * Static accessors of the gacha screens: the album, machine room and dashboard tutorials, each made once on first use,
 * and a new GachaManager with its collaborators on every call.
 */
public final class GachaFactory {

    /**
     * These stay null until their getter's first call and are never reset here. The instance built
     * with the first context is reused for good.
     */
    private static AlbumGachaTutorial albumGachaTutorial;
    private static MachineRoomTutorial machineRoomTutorial;
    private static DashboardGachaTutorial dashboardGachaTutorial;

    private GachaFactory() {
    }

    /**
     * All three getters lock the same class monitor, so they also wait on one another.
     */
    public static synchronized AlbumGachaTutorial getAlbumGachaTutorial() {
        if (albumGachaTutorial == null) {
            albumGachaTutorial = new AlbumGachaTutorial(getContext());
        }
        return albumGachaTutorial;
    }

    public static synchronized MachineRoomTutorial getMachineRoomTutorial() {
        if (machineRoomTutorial == null) {
            machineRoomTutorial = new MachineRoomTutorial(getContext());
        }
        return machineRoomTutorial;
    }

    public static synchronized DashboardGachaTutorial getDashboardGachaTutorial() {
        if (dashboardGachaTutorial == null) {
            dashboardGachaTutorial = new DashboardGachaTutorial(getContext());
        }
        return dashboardGachaTutorial;
    }

    public static GachaManager getGachaManager() {
        // This one DtoPersistanceManager instance goes both to the lives repository and to the
        // manager itself.
        DtoPersistanceManager persistanceManager = DtoPersistanceManager.getInstance();
        return new GachaManager(getContext(), GachaActionsFactory.createGachaClient(),
                LivesInstanceProvider.provideDiskLivesRepository(persistanceManager),
                CoinsEconomyFactory.createIncreaseCoins(), GemsInstanceProvider.createGemsTracker(),
                CredentialManagerFactory.provide(), persistanceManager,
                PreguntadosDataSourceFactory.provideDataSource(),
                PreguntadosEconomyServiceFactory.create(getContext()));
    }

    /**
     * The context is fetched on every use instead of being stored in a field.
     */
    private static Context getContext() {
        return AndroidComponentsFactory.provideContext();
    }
}
