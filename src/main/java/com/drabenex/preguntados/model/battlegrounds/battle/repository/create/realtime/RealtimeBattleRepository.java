/*
 * Creates a battle over a realtime socket and falls back to another CreateBattleRepository when
 * that fails. A room is requested for the user, the response is turned into a socket URL, and a
 * connection is opened; the stream then waits for the battle-started event. The received DTO is
 * cached and converted into a Battle. Any error along that chain is reported to analytics and
 * replaced by the fallback repository's result for the same arguments.
 */
package com.drabenex.preguntados.model.battlegrounds.battle.repository.create.realtime;

import io.reactivex.Observable;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.battlegrounds.analytics.BattlegroundsAnalytics;
import com.drabenex.preguntados.battlegrounds.battle.mode.CurrentBattleGameMode;
import com.drabenex.preguntados.battlegrounds.rooms.BattlegroundRoomsAction;
import com.drabenex.preguntados.model.battlegrounds.battle.Battle;
import com.drabenex.preguntados.model.battlegrounds.battle.factory.BattleFactory;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.create.CreateBattleRepository;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.create.RealtimeBattleCache;
import com.drabenex.preguntados.model.battlegrounds.battleground.Battleground;
import com.drabenex.preguntados.utils.connection.SocketProvider;
import com.drabenex.preguntados.utils.socket.SocketUrlPreferences;

public class RealtimeBattleRepository implements CreateBattleRepository {

    private final SocketProvider socketProvider;
    private final CredentialsManager credentialsManager;
    private final BattleCreatedEventListener battleCreatedEventListener;
    private final BattlegroundRoomsAction battlegroundRoomsAction;
    private final BattleFactory battleFactory;
    private final SocketUrlPreferences proxySocketConfigurator;
    private final RealtimeBattleCache realtimeBattleCache;
    /**
     * Fallback used by defaultToHTTP(); the constructor receives it as httpBattleRepository.
     */
    private final CreateBattleRepository battleRepository;
    private final CurrentBattleGameMode currentBattleGameMode;
    private BattlegroundsAnalytics battlegroundsAnalytics;

    public RealtimeBattleRepository(SocketProvider socketProvider,
                                    CredentialsManager credentialsManager,
                                    BattleCreatedEventListener battleCreatedEventListener,
                                    BattlegroundRoomsAction battlegroundRoomsAction,
                                    BattleFactory battleFactory, SocketUrlPreferences proxySocketConfigurator, RealtimeBattleCache realtimeBattleCache, CreateBattleRepository httpBattleRepository, CurrentBattleGameMode currentBattleGameMode, BattlegroundsAnalytics battlegroundsAnalytics) {
        this.socketProvider = socketProvider;
        this.credentialsManager = credentialsManager;
        this.battleCreatedEventListener = battleCreatedEventListener;
        this.battlegroundRoomsAction = battlegroundRoomsAction;
        this.battleFactory = battleFactory;
        this.proxySocketConfigurator = proxySocketConfigurator;
        this.realtimeBattleCache = realtimeBattleCache;
        this.battleRepository = httpBattleRepository;
        this.currentBattleGameMode = currentBattleGameMode;
        this.battlegroundsAnalytics = battlegroundsAnalytics;
    }

    @Override
    public Observable<Battle> createNewBattle(String battleType, Battleground battleground) {
        // createRoom takes the user id and the battleground id as strings, so both are converted
        // with String.valueOf.
        String userId = String.valueOf(credentialsManager.getUserId());
        // The mode is set when this method is called, before any subscription, and it is not reset
        // if the chain later falls back.
        currentBattleGameMode.setMode("realtime");
        // Each step runs only after the one before it emits: createRoom's result becomes a URL,
        // the URL becomes a connected SocketEvents, and hookTo supplies at most one DTO before
        // completing.
        return battlegroundRoomsAction
                .createRoom(userId, battleType, countryCode(), "BG", String.valueOf(battleground.getId()))
                .map(proxySocketConfigurator::toSocketUrl)
                .map(socketProvider::connect)
                .flatMap(battleCreatedEventListener::hookTo)
                .map(realTimeBattleDTO -> realtimeBattleCache.store(realTimeBattleDTO))
                .map(battleFactory::createFrom)
                .onErrorResumeNext(e -> {
                    // Errors from any earlier step end up here, including room creation,
                    // connection and the 20-second battle wait. Each error is tracked with the
                    // battleground id, and then the fallback's Observable replaces the stream. If
                    // the fallback itself fails, its error reaches the subscriber.
                    battlegroundsAnalytics.trackError(battleground.getId(), e);
                    return defaultToHTTP(battleType, battleground);
                });
    }

    private Observable<Battle> defaultToHTTP(String battleType, Battleground battleground) {
        return battleRepository.createNewBattle(battleType, battleground);
    }

    private String countryCode() {
        // The country is sent as the enum constant's name() string.
        return credentialsManager.getCountry().name();
    }
}
