package gameserver;

import com.google.gson.JsonObject;

import gameserver.GameServer.Player;
import gameserver.GameServer.Reply;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The game server stand-in's app settings and toggles: the toggles that this server has switched
 * (none until a run or test sets them in {@link #toggles}), for everyone and for a player; the app
 * settings of a player: the server's game configuration ({@link #config}, which a run or an area may
 * change) with the dates of the player's sessions.
 */
public final class AppSettings implements GameServer.Area {

    /** The server's toggles by name. */
    public final Map<String, Boolean> toggles = new ConcurrentHashMap<>();
    /** The version of the settings; the app sends it back with the dashboard. */
    public int version = 1;
    /** The game configuration in the settings' JSON form. */
    public final JsonObject config = GameServer.GSON.fromJson("{'app_settings_ttl': 3600, 'dashboard_ttl': 60,"
            + " 'available_languages': ['EN', 'ES', 'PT'], 'features': [], 'questions_time': 30,"
            + " 'lives': {'increment_interval': 1800, 'increment_quantity': 1},"
            + " 'gacha_config': {'duel_answer_gempoints': 2, 'max_gempoints': 100, 'normal_answer_gempoints': 1},"
            + " 'power_ups': [{'name': 'BOMB', 'cost': 10}, {'name': 'DOUBLE_CHANCE', 'cost': 10},"
            + " {'name': 'EXTRA_TIME', 'cost': 10}, {'name': 'SWAP_QUESTION', 'cost': 10}]}", JsonObject.class);

    @Override
    public void install(GameServer server) {
        server.on("GET", "app/toggles", call -> Reply.json(toggles));
        server.on("GET", "users/{userId}/app/toggles", call -> Reply.json(toggles));
        server.on("GET", "v5/users/{userId}/app/settings", call -> Reply.json(settings(call.player)));
    }

    JsonObject settings(Player player) {
        JsonObject settings = config.deepCopy();
        settings.addProperty("version", version);
        settings.addProperty("join_date", GameServer.date(player.joined));
        settings.addProperty("last_session_date", GameServer.date(player.lastSession));
        settings.addProperty("current_session_date", GameServer.date(player.currentSession));
        return settings;
    }
}
