package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import gameserver.GameServer.Reply;

/**
 * The game server stand-in's placements: the banners, pills, game modes and events that the
 * dashboard shows, in the lists that a run or another area fills (none at first).
 */
public final class Placements implements GameServer.Area {

    public final JsonArray banners = new JsonArray();
    public final JsonArray pills = new JsonArray();
    public final JsonArray gameModes = new JsonArray();
    public final JsonArray events = new JsonArray();

    @Override
    public void install(GameServer server) {
        server.on("GET", "users/{userId}/placements", call -> {
            JsonObject placements = new JsonObject();
            placements.add("banners", banners);
            placements.add("pills", pills);
            placements.add("game_modes", gameModes);
            placements.add("events", events);
            JsonObject wrapper = new JsonObject();
            wrapper.add("placements", placements);
            return Reply.json(wrapper);
        });
    }
}
