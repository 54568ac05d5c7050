package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import gameserver.GameServer.Call;
import gameserver.GameServer.Reply;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The game server stand-in's user properties: each player's properties by context, as the app puts,
 * deletes and lists them.
 */
public final class UserProperties implements GameServer.Area {

    /** Each player's properties: context, then name to value. */
    public final Map<Long, Map<String, Map<String, String>>> properties = new ConcurrentHashMap<>();

    @Override
    public void install(GameServer server) {
        server.on("PUT", "users/{userId}/user-properties", call -> {
            String context = call.string("context_name");
            contexts(call).computeIfAbsent(context == null ? "" : context, c -> new TreeMap<>())
                    .put(call.string("property_name"), call.string("property_value"));
            return Reply.status(200);
        });
        server.on("DELETE", "users/{userId}/user-properties", call -> {
            Map<String, String> context = contexts(call).get(call.query.get("context-name"));
            return context != null && context.remove(call.query.get("property-name")) != null
                    ? Reply.status(200) : Reply.error(404, 404, "no such property");
        });
        server.on("GET", "users/{userId}/user-properties", call -> {
            JsonArray list = new JsonArray();
            contexts(call).forEach((context, values) -> {
                JsonObject entry = new JsonObject();
                entry.addProperty("context_name", context);
                entry.add("user_properties", GameServer.GSON.toJsonTree(values));
                list.add(entry);
            });
            return Reply.json(list);
        });
    }

    private Map<String, Map<String, String>> contexts(Call call) {
        return properties.computeIfAbsent(call.player.id, id -> new ConcurrentHashMap<>());
    }
}
