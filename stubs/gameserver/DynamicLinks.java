package gameserver;

import com.google.gson.JsonObject;

import gameserver.GameServer.Call;
import gameserver.GameServer.Reply;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The game server stand-in's dynamic links area: the short-link registration that RegisterShortLink sends
 * ({@code users/{id}/dynamic-link-resolver/register} with the link's id, deep link and redirect link, as
 * DynamicLinkResolverClient names it) and their resolution ({@code dynamic-link-resolver/resolve} by id). A link is
 * kept under its id for the player who registered it; another player can't take the same id.
 */
public final class DynamicLinks implements GameServer.Area {

    private final Map<String, JsonObject> links = new ConcurrentHashMap<>();

    @Override
    public void install(GameServer server) {
        server.on("POST", "users/{userId}/dynamic-link-resolver/register", this::register);
        server.on("POST", "dynamic-link-resolver/resolve", call -> {
            JsonObject link = call.string("id") == null ? null : links.get(call.string("id"));
            return link == null ? Reply.error(404, 404, "no such link") : Reply.json(link);
        });
    }

    private Reply register(Call call) {
        String id = call.string("id");
        if (id == null || call.string("deep_link") == null) return Reply.error(400, 400, "id and deep_link are required");
        JsonObject link = new JsonObject();
        link.addProperty("id", id);
        link.addProperty("user_id", String.valueOf(call.player.id));
        link.addProperty("deep_link", call.string("deep_link"));
        link.addProperty("redirect_link", call.string("redirect_link"));
        JsonObject kept = links.get(id);
        if (kept != null && !kept.get("user_id").equals(link.get("user_id"))) return Reply.error(409, 409, "the link id is taken");
        links.put(id, link);
        return Reply.json(link);
    }
}
