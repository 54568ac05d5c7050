/*
 * Gives process-wide access to gacha objects: three tutorial helpers built once on first use, and
 * a GachaManager assembled from economy, lives, credentials, persistence and data-source
 * dependencies. Every object receives the Context returned by
 * AndroidComponentsFactory.provideContext, so that Context must be ready before any getter runs.
 * The tutorials are cached in Kotlin Lazy holders, whereas getGachaManager builds a new manager
 * and client on every call.
 */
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

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

public final class GachaFactory {
    /**
     * The only instance, since the constructor is private. The lazy initializers reach getContext2
     * through it.
     */
    public static final GachaFactory INSTANCE = new GachaFactory();
    /**
     * Property references for the three tutorials, in the order album, machine room, dashboard,
     * which matches the indices read by the getters.
     */
    static final /* synthetic */ KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GachaFactory.class), "albumGachaTutorial", "getAlbumGachaTutorial()Lcom/drabenex/preguntados/ui/gacha/tutorial/album/AlbumGachaTutorial;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GachaFactory.class), "machineRoomTutorial", "getMachineRoomTutorial()Lcom/drabenex/preguntados/ui/gacha/tutorial/machine/MachineRoomTutorial;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GachaFactory.class), "dashboardGachaTutorial", "getDashboardGachaTutorial()Lcom/drabenex/preguntados/ui/gacha/tutorial/dashboard/DashboardGachaTutorial;"))};
    /**
     * LazyKt.lazy uses synchronized initialization by default, so each tutorial is built at most
     * once, even if getters race. Construction waits until the first getter call.
     */
    private static final Lazy albumGachaTutorialLazy = LazyKt.lazy(() -> new AlbumGachaTutorial(INSTANCE.getContext2()));
    private static final Lazy dashboardGachaTutorialLazy = LazyKt.lazy(() -> new DashboardGachaTutorial(INSTANCE.getContext2()));
    private static final Lazy machineRoomTutorialLazy = LazyKt.lazy(() -> new MachineRoomTutorial(INSTANCE.getContext2()));

    private GachaFactory() {
    }

    public static final AlbumGachaTutorial getAlbumGachaTutorial() {
        Lazy lazy = albumGachaTutorialLazy;
        KProperty g = $$delegatedProperties[0];
        // The tutorial comes from lazy.getValue(), and the first call creates it with the Context
        // from getContext2.
        return (AlbumGachaTutorial) lazy.getValue();
    }

    public static final MachineRoomTutorial getMachineRoomTutorial() {
        Lazy lazy = machineRoomTutorialLazy;
        KProperty g = $$delegatedProperties[1];
        return (MachineRoomTutorial) lazy.getValue();
    }

    public static final DashboardGachaTutorial getDashboardGachaTutorial() {
        Lazy lazy = dashboardGachaTutorialLazy;
        KProperty g = $$delegatedProperties[2];
        return (DashboardGachaTutorial) lazy.getValue();
    }

    final Context getContext2() {
        // Every object built in this class takes its Context from this call.
        return AndroidComponentsFactory.provideContext();
    }

    public static final GachaManager getGachaManager() {
        GachaFactory instance = INSTANCE;
        GachaClient createGachaClient = GachaActionsFactory.createGachaClient();
        // A persistence manager is fetched here for the lives repository and fetched again below
        // for the GachaManager itself.
        DtoPersistanceManager persistanceManager = INSTANCE.getPersistanceManager();
        DiskLivesRepository provideDiskLivesRepository = LivesInstanceProvider.provideDiskLivesRepository(persistanceManager);
        IncreaseCoins increaseCoins = CoinsEconomyFactory.createIncreaseCoins();
        GemsAnalyticsTracker createGemsTracker = GemsInstanceProvider.createGemsTracker();
        CredentialsManager provide = CredentialManagerFactory.provide();
        DtoPersistanceManager persistanceManager2 = INSTANCE.getPersistanceManager();
        PreguntadosDataSource provideDataSource = PreguntadosDataSourceFactory.provideDataSource();
        // The economy service also gets its Context from getContext2.
        PreguntadosEconomyService create = PreguntadosEconomyServiceFactory.create(INSTANCE.getContext2());
        // Each call returns a new manager, unlike the tutorials, which are shared.
        return new GachaManager(instance.getContext2(), createGachaClient, provideDiskLivesRepository, increaseCoins, createGemsTracker, provide, persistanceManager2, provideDataSource, create);
    }

    private final DtoPersistanceManager getPersistanceManager() {
        // Used twice in each getGachaManager call.
        return DtoPersistanceManager.getInstance();
    }
}
