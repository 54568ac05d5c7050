package com.drabenex.preguntados.ui.gacha.factory;

import android.content.Context;

import com.drabenex.gamescommon.datasource.DtoPersistanceManager;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory;
import com.drabenex.preguntados.core.infrastructure.coins.CoinsEconomyFactory;
import com.drabenex.preguntados.core.infrastructure.gems.GemsInstanceProvider;
import com.drabenex.preguntados.core.infrastructure.lives.DiskLivesRepository;
import com.drabenex.preguntados.core.infrastructure.lives.LivesInstanceProvider;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.economy.core.domain.action.coins.IncreaseCoins;
import com.drabenex.preguntados.economy.core.domain.action.gems.GemsAnalyticsTracker;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.gacha.GachaManager;
import com.drabenex.preguntados.gacha.core.factory.GachaActionsFactory;
import com.drabenex.preguntados.gacha.infrastructure.GachaClient;
import com.drabenex.preguntados.ui.gacha.tutorial.album.AlbumGachaTutorial;
import com.drabenex.preguntados.ui.gacha.tutorial.dashboard.DashboardGachaTutorial;
import com.drabenex.preguntados.ui.gacha.tutorial.machine.MachineRoomTutorial;

import g.e.b.p;
import g.e.b.v;
import g.f_2;
import g.h_2;

/**
 * Stateless holder with static accessors. INSTANCE is the only instance because the constructor is
 * private.
 */
public final class GachaFactory {
    public static final GachaFactory INSTANCE = new GachaFactory();
    /**
     * Entry order is album, machine room, dashboard, matching the indexes 0, 1 and 2 used by the
     * three getters. Reordering one requires reordering the other.
     */
    static final /* synthetic */ g.i.g_2[] $$delegatedProperties = new g.i.g_2[]{v.a(new p(v.a(GachaFactory.class), "albumGachaTutorial", "getAlbumGachaTutorial()Lcom/drabenex/preguntados/ui/gacha/tutorial/album/AlbumGachaTutorial;")), v.a(new p(v.a(GachaFactory.class), "machineRoomTutorial", "getMachineRoomTutorial()Lcom/drabenex/preguntados/ui/gacha/tutorial/machine/MachineRoomTutorial;")), v.a(new p(v.a(GachaFactory.class), "dashboardGachaTutorial", "getDashboardGachaTutorial()Lcom/drabenex/preguntados/ui/gacha/tutorial/dashboard/DashboardGachaTutorial;"))};
    private static final f_2 albumGachaTutorialLazy = h_2.a(a_2.INSTANCE);
    private static final f_2 dashboardGachaTutorialLazy = h_2.a(b_2.INSTANCE);
    private static final f_2 machineRoomTutorialLazy = h_2.a(c_2.INSTANCE);

    private GachaFactory() {
    }

    /**
     * Each tutorial is always read from its own static holder field, never built here.
     */
    public static final AlbumGachaTutorial getAlbumGachaTutorial() {
        f_2 lazy = albumGachaTutorialLazy;
        g.i.g_2 g = $$delegatedProperties[0];
        return (AlbumGachaTutorial) lazy.getValue();
    }

    public static final MachineRoomTutorial getMachineRoomTutorial() {
        f_2 lazy = machineRoomTutorialLazy;
        g.i.g_2 g = $$delegatedProperties[1];
        return (MachineRoomTutorial) lazy.getValue();
    }

    public static final DashboardGachaTutorial getDashboardGachaTutorial() {
        f_2 lazy = dashboardGachaTutorialLazy;
        g.i.g_2 g = $$delegatedProperties[2];
        return (DashboardGachaTutorial) lazy.getValue();
    }

    /**
     * Every context used by this factory comes from AndroidComponentsFactory.
     */
    final Context getContext2() {
        return AndroidComponentsFactory.provideContext();
    }

    /**
     * Builds a new GachaManager and all its collaborators on every call, and keeps no reference to
     * it.
     */
    public static final GachaManager getGachaManager() {
        GachaFactory instance = INSTANCE;
        GachaClient createGachaClient = GachaActionsFactory.createGachaClient();
        DtoPersistanceManager persistanceManager = INSTANCE.getPersistanceManager();
        // The lives repository is backed by the persistence manager obtained just above.
        DiskLivesRepository provideDiskLivesRepository = LivesInstanceProvider.provideDiskLivesRepository(persistanceManager);
        IncreaseCoins increaseCoins = CoinsEconomyFactory.createIncreaseCoins();
        GemsAnalyticsTracker createGemsTracker = GemsInstanceProvider.createGemsTracker();
        CredentialsManager provide = CredentialManagerFactory.provide();
        DtoPersistanceManager persistanceManager2 = INSTANCE.getPersistanceManager();
        PreguntadosDataSource provideDataSource = PreguntadosDataSourceFactory.provideDataSource();
        // The economy service is created with the same provided context that is passed to
        // GachaManager.
        PreguntadosEconomyService create = PreguntadosEconomyServiceFactory.create(INSTANCE.getContext2());
        // Arguments must follow the constructor order: context, client, lives repository, coin
        // increase, gems tracker, credentials, persistence, data source, economy service.
        return new GachaManager(instance.getContext2(), createGachaClient, provideDiskLivesRepository, increaseCoins, createGemsTracker, provide, persistanceManager2, provideDataSource, create);
    }

    private final DtoPersistanceManager getPersistanceManager() {
        DtoPersistanceManager instance = DtoPersistanceManager.getInstance();
        return instance;
    }
}
