package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import gameserver.GameServer.Reply;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The game server stand-in's analytics settings that the app reads at its start: the analytics events
 * that the server asks the players to send ({@link #sampledEvents}, none at first) and for how long that
 * list holds, and each player's custom attributes for the messaging tracker ({@link #attributes}).
 */
public final class Analytics implements GameServer.Area {

    public final List<String> sampledEvents = new CopyOnWriteArrayList<>();
    public long sampledEventsTtlHours = 24;
    public final Map<Long, Map<String, String>> attributes = new ConcurrentHashMap<>();

    @Override
    public void install(GameServer server) {
        server.on("GET", "users/{userId}/amplitude/events", call -> {
            JsonObject events = new JsonObject();
            events.add("events", GameServer.GSON.toJsonTree(sampledEvents));
            return Reply.json(events);
        });
        server.on("GET", "users/{userId}/amplitude/events/ttl", call -> {
            JsonObject ttl = new JsonObject();
            ttl.addProperty("ttl", sampledEventsTtlHours);
            ttl.addProperty("unit", "HOURS");
            return Reply.json(ttl);
        });
        server.on("GET", "users/{userId}/appboy/stats", call -> {
            JsonArray list = new JsonArray();
            attributes.getOrDefault(call.player.id, Map.of()).forEach((name, value) -> {
                JsonObject attribute = new JsonObject();
                attribute.addProperty("name", name);
                attribute.addProperty("value", value);
                list.add(attribute);
            });
            return Reply.json(list);
        });
    }
}
