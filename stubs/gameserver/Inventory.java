package gameserver;

import com.google.gson.JsonObject;

import gameserver.GameServer.Call;
import gameserver.GameServer.Player;
import gameserver.GameServer.Reply;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The game server stand-in's inventory of each player (coins, lives, gems, credits and the like, by
 * the names that the app's UserInventoryDTO reads), its consumption, and the player's no-ads status.
 * A new player starts with full lives and nothing else; other areas change the amounts through
 * {@link #of}.
 */
public final class Inventory implements GameServer.Area {

    public static final int MAX_LIVES = 5;

    /** Each player's amounts by type: "coins", "lives", "gems", "credits", "extra_shots", ... */
    private final Map<Long, Map<String, Integer>> amounts = new ConcurrentHashMap<>();
    /** Each player's end of no ads, in epoch seconds (0: ads shown). */
    public final Map<Long, Long> noAdsUntil = new ConcurrentHashMap<>();

    @Override
    public void install(GameServer server) {
        server.on("GET", "users/{userId}/inventory",
                call -> Reply.json(inventory(call.player, server.area(Gacha.class).duplicates(call.player))));
        server.on("POST", "users/{userId}/inventory/consume", this::consume);
        server.on("GET", "users/{userId}/no-ads/status", call -> {
            JsonObject status = new JsonObject();
            status.addProperty("expiration_date_in_seconds", noAdsUntil.getOrDefault(call.player.id, 0L));
            return Reply.json(status);
        });
    }

    /** The player's amounts, to read or change. */
    public Map<String, Integer> of(Player player) {
        return amounts.computeIfAbsent(player.id, id -> {
            Map<String, Integer> start = new ConcurrentHashMap<>();
            start.put("lives", MAX_LIVES);
            return start;
        });
    }

    private Reply consume(Call call) {
        String type = call.string("type");
        int amount = call.json().get("amount").getAsInt();
        Map<String, Integer> mine = of(call.player);
        int held = mine.getOrDefault(type, 0);
        if (amount <= 0 || held < amount) {
            return Reply.error(400, 400, "not enough " + type);
        }
        mine.put(type, held - amount);
        return Reply.status(200);
    }

    /** The player's inventory, with the gacha's duplicate cards (the cards owned more than once) that the Gacha area counts. */
    JsonObject inventory(Player player, int duplicateCards) {
        Map<String, Integer> mine = of(player);
        JsonObject inventory = new JsonObject();
        for (String type : new String[]{"coins", "extra_shots", "right_answers", "free_second_chances", "credits"}) {
            inventory.addProperty(type, mine.getOrDefault(type, 0));
        }
        JsonObject lives = new JsonObject();
        lives.addProperty("quantity", mine.getOrDefault("lives", 0));
        lives.addProperty("limit", MAX_LIVES);
        inventory.add("lives", lives);
        JsonObject gems = new JsonObject();
        gems.addProperty("quantity", mine.getOrDefault("gems", 0));
        gems.addProperty("points", mine.getOrDefault("gem_points", 0));
        inventory.add("gems", gems);
        JsonObject gacha = new JsonObject();
        gacha.addProperty("duplicate_cards", duplicateCards);
        inventory.add("gacha", gacha);
        return inventory;
    }
}
