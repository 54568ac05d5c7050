package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import gameserver.GameServer.Call;
import gameserver.GameServer.Player;
import gameserver.GameServer.Reply;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The game server stand-in's dashboard of a player (the fields that the app's DashboardDTO reads):
 * the player's games (which the game areas add to {@link #games}), lives, coins and gems from the
 * inventory, the days since joining, the server's time and the gacha panel (the player's card slots, which
 * {@link GachaSlots} keeps); the app settings come along when the
 * version that the app sends is not the current one. Ended games are deleted on request.
 */
public final class Dashboard implements GameServer.Area {

    /** Each player's games, as the app's GameDTO reads them; a game with "gameStatus" "ENDED" is ended. */
    public final Map<Long, List<JsonObject>> games = new ConcurrentHashMap<>();
    private GameServer server;

    @Override
    public void install(GameServer server) {
        this.server = server;
        server.on("GET", "users/{userId}/dashboard", this::dashboard);
        server.on("DELETE", "users/{userId}/games", call -> {
            gamesOf(call.player).removeIf(game -> "ENDED".equals(game.has("gameStatus") ? game.get("gameStatus").getAsString() : null));
            return Reply.status(200);
        });
    }

    public List<JsonObject> gamesOf(Player player) {
        return games.computeIfAbsent(player.id, id -> new CopyOnWriteArrayList<>());
    }

    private Reply dashboard(Call call) {
        Player player = call.player;
        Map<String, Integer> inventory = server.area(Inventory.class).of(player);
        JsonObject dashboard = new JsonObject();
        JsonArray games = new JsonArray();
        gamesOf(player).forEach(games::add);
        dashboard.add("games", games);
        JsonObject lives = new JsonObject();
        lives.addProperty("quantity", inventory.getOrDefault("lives", 0));
        lives.addProperty("max", Inventory.MAX_LIVES);
        dashboard.add("lives", lives);
        dashboard.addProperty("coins", inventory.getOrDefault("coins", 0));
        dashboard.addProperty("gems", inventory.getOrDefault("gems", 0));
        dashboard.addProperty("extra_shots", inventory.getOrDefault("extra_shots", 0));
        dashboard.addProperty("daysSinceJoin", TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - player.joined));
        dashboard.addProperty("time", GameServer.date(System.currentTimeMillis()));
        dashboard.add("gachaDisplayPanel", server.area(GachaSlots.class).panel(player));
        AppSettings settings = server.area(AppSettings.class);
        if (!String.valueOf(settings.version).equals(call.query.get("app_config_version"))) {
            dashboard.add("appConfig", settings.settings(player));
        }
        return Reply.json(dashboard);
    }
}
