package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import gameserver.GameServer.Call;
import gameserver.GameServer.Player;
import gameserver.GameServer.Reply;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The game server stand-in's gacha: one card series (its cards, rarities and boosts are this server's own), the card
 * machine and the VIP machine that sell cards of it for gems, the series' super card once its normal cards are all
 * obtained, each player's album (the cards owned, with how many times), and the trade
 * stand that takes duplicate cards for gems. Gems live in {@link Inventory}.
 */
public final class Gacha implements GameServer.Area {

    static final long SERIE = 1;
    /** The series' cards: name, rarity, type. Card ids are 101, 102, ... */
    static final String[][] CARDS = {
            {"Owl", "COMMON", "NORMAL"}, {"Fox", "COMMON", "NORMAL"}, {"Bear", "BLACK", "NORMAL"},
            {"Whale", "AQUA", "NORMAL"}, {"Eagle", "GOLD", "NORMAL"}, {"Dragon", "GOLD", "SUPER"}};
    static final long MACHINE = 11;
    static final int MACHINE_PRICE = 1;
    /** The VIP machine's cards for each player, and its price: the first card's, one gem more for each card bought. */
    static final int VIP_CARDS = 3;
    static final int VIP_PRICE = 5;
    static final int MAX_TRADES = 3;
    /** Duplicates that one trade takes, and the gems it gives. */
    static final int TRADE_CARDS = 2;
    static final int TRADE_GEMS = 1;

    /** Each player's cards: card id to times obtained. */
    public final Map<Long, Map<Long, Integer>> cards = new ConcurrentHashMap<>();
    /** Each player's trades made. */
    public final Map<Long, Integer> trades = new ConcurrentHashMap<>();
    /** Each player's cards bought from the VIP machine. */
    public final Map<Long, Integer> vipBought = new ConcurrentHashMap<>();
    private GameServer server;

    @Override
    public void install(GameServer server) {
        this.server = server;
        server.on("GET", "users/{userId}/machines", call -> {
            JsonArray machines = new JsonArray();
            machines.add(machine(call.player));
            return Reply.json(machines);
        });
        server.on("GET", "users/{userId}/gacha/machines/vip", call -> Reply.json(vipMachine(call.player)));
        server.on("POST", "users/{userId}/gacha/machines/vip", this::claimVip);
        server.on("POST", "v2/users/{userId}/machines/{machineId}/cards", this::claim);
        server.on("GET", "users/{userId}/album", call -> Reply.json(album(call.player)));
        server.on("POST", "users/{userId}/album/series/{serieId}/cards", this::superCard);
        server.on("GET", "users/{userId}/gacha/trade", call -> Reply.json(tradeConfig(call.player)));
        server.on("POST", "users/{userId}/gacha/trade", this::trade);
    }

    public Map<Long, Integer> cardsOf(Player player) {
        return cards.computeIfAbsent(player.id, id -> new ConcurrentHashMap<>());
    }

    private JsonObject machine(Player player) {
        JsonObject machine = new JsonObject();
        machine.addProperty("id", MACHINE);
        machine.addProperty("name", "machine_01");
        machine.addProperty("type", "NORMAL");
        machine.addProperty("status", "ACTIVE");
        machine.addProperty("price", MACHINE_PRICE);
        machine.addProperty("remaining_cards", CARDS.length);
        JsonArray valuable = new JsonArray();
        valuable.add(card(player, CARDS.length - 1));
        machine.add("most_valuable_cards", valuable);
        machine.add("remaining_cards_by_rarity", new JsonArray());
        return machine;
    }

    JsonObject card(Player player, int index) {
        long id = 101 + index;
        int times = cardsOf(player).getOrDefault(id, 0);
        JsonObject card = new JsonObject();
        card.addProperty("id", id);
        card.addProperty("name", CARDS[index][0]);
        card.addProperty("number", String.valueOf(index + 1));
        card.addProperty("rarity", CARDS[index][1]);
        card.addProperty("type", CARDS[index][2]);
        card.addProperty("status", times > 0 ? "OBTAINED" : "NOT_OBTAINED");
        card.addProperty("occurrences", times);
        card.addProperty("serie_id", SERIE);
        JsonObject boost = new JsonObject();
        boost.addProperty("type", index % 2 == 0 ? "COINS" : "LIVES");
        boost.addProperty("amount", index + 1);
        boost.addProperty("time_to_claim", 3600);
        card.add("boost", boost);
        return card;
    }

    private JsonObject album(Player player) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < CARDS.length; i++) list.add(card(player, i));
        JsonObject serie = new JsonObject();
        serie.addProperty("id", SERIE);
        serie.addProperty("name", "Animals");
        serie.add("cards", list);
        JsonArray series = new JsonArray();
        series.add(serie);
        JsonObject album = new JsonObject();
        album.add("series", series);
        return album;
    }

    /** Gives the series' super card (the body's id) once the player holds all its normal cards; it goes into the album. */
    private Reply superCard(Call call) {
        int index = (int) (call.json().get("id").getAsLong() - 101);
        if (Long.parseLong(call.params.get("serieId")) != SERIE || index < 0 || index >= CARDS.length
                || !"SUPER".equals(CARDS[index][2])) {
            return Reply.error(404, 404, "no such super card");
        }
        Map<Long, Integer> mine = cardsOf(call.player);
        for (int i = 0; i < CARDS.length; i++) {
            if ("NORMAL".equals(CARDS[i][2]) && mine.getOrDefault(101L + i, 0) == 0) {
                return Reply.error(400, 400, "the series' normal cards are not all obtained");
            }
        }
        if (mine.putIfAbsent(101L + index, 1) != null) {
            return Reply.error(400, 400, "super card already obtained");
        }
        return Reply.json(card(call.player, index));
    }

    /** Sells the asked number of cards of the machine for its price in gems each; the super card comes last. */
    private Reply claim(Call call) {
        if (Long.parseLong(call.params.get("machineId")) != MACHINE) {
            return Reply.error(404, 404, "no such machine");
        }
        int quantity = call.json().has("quantity") ? call.json().get("quantity").getAsInt() : 1;
        Map<String, Integer> inventory = server.area(Inventory.class).of(call.player);
        int gems = inventory.getOrDefault("gems", 0);
        if (quantity < 1 || gems < quantity * MACHINE_PRICE) {
            return Reply.error(400, 400, "not enough gems");
        }
        inventory.put("gems", gems - quantity * MACHINE_PRICE);
        Map<Long, Integer> mine = cardsOf(call.player);
        JsonArray given = new JsonArray();
        for (int i = 0; i < quantity; i++) {
            int index = (int) (Math.random() * (CARDS.length - 1));
            mine.merge(101L + index, 1, Integer::sum);
            JsonObject card = card(call.player, index);
            card.addProperty("is_new", mine.get(101L + index) == 1);
            given.add(card);
        }
        return Reply.json(given);
    }

    /** The VIP machine's status as the machine room reads it: status, price of the next card, cards left. */
    private JsonObject vipMachine(Player player) {
        int left = VIP_CARDS - vipBought.getOrDefault(player.id, 0);
        JsonObject machine = new JsonObject();
        machine.addProperty("status", left > 0 ? "ACTIVE" : "SOLD_OUT");
        machine.addProperty("price", VIP_PRICE + VIP_CARDS - left);
        machine.addProperty("remaining_cards", left);
        return machine;
    }

    /** Sells the VIP machine's next card for its price in gems: a normal card of the series, as the normal machine. */
    private Reply claimVip(Call call) {
        JsonObject status = vipMachine(call.player);
        int price = status.get("price").getAsInt();
        Map<String, Integer> inventory = server.area(Inventory.class).of(call.player);
        int gems = inventory.getOrDefault("gems", 0);
        if (status.get("remaining_cards").getAsInt() == 0) return Reply.error(400, 400, "sold out");
        if (gems < price) return Reply.error(400, 400, "not enough gems");
        inventory.put("gems", gems - price);
        vipBought.merge(call.player.id, 1, Integer::sum);
        int index = (int) (Math.random() * (CARDS.length - 1));
        Map<Long, Integer> mine = cardsOf(call.player);
        mine.merge(101L + index, 1, Integer::sum);
        JsonObject card = card(call.player, index);
        card.addProperty("is_new", mine.get(101L + index) == 1);
        card.addProperty("bought", true);
        JsonObject bought = new JsonObject();
        bought.add("card", card);
        bought.add("price", vipMachine(call.player).get("price"));
        return Reply.json(bought);
    }

    int duplicates(Player player) {
        int duplicates = 0;
        for (int times : cardsOf(player).values()) duplicates += Math.max(0, times - 1);
        return duplicates;
    }

    private JsonObject tradeConfig(Player player) {
        JsonObject config = new JsonObject();
        int left = MAX_TRADES - trades.getOrDefault(player.id, 0);
        config.addProperty("is_open", left > 0);
        config.addProperty("remaining_trades", left);
        config.addProperty("max_trades", MAX_TRADES);
        config.addProperty("price", TRADE_CARDS);
        config.addProperty("reward", TRADE_GEMS);
        config.addProperty("remaining_reactivation_time", 0);
        config.addProperty("max_reactivation_time", 0);
        return config;
    }

    /** Takes the player's duplicates, TRADE_CARDS at a time, for TRADE_GEMS gems each lot; one trade a call. */
    private Reply trade(Call call) {
        Player player = call.player;
        int made = trades.getOrDefault(player.id, 0);
        int duplicates = duplicates(player);
        if (made >= MAX_TRADES) return Reply.error(400, 400, "no trades left");
        if (duplicates < TRADE_CARDS) return Reply.error(400, 400, "not enough duplicate cards");
        int lots = duplicates / TRADE_CARDS;
        int toTake = lots * TRADE_CARDS;
        for (Map.Entry<Long, Integer> entry : cardsOf(player).entrySet()) {
            int take = Math.min(toTake, entry.getValue() - 1);
            if (take > 0) {
                entry.setValue(entry.getValue() - take);
                toTake -= take;
            }
        }
        trades.put(player.id, made + 1);
        server.area(Inventory.class).of(player).merge("gems", lots * TRADE_GEMS, Integer::sum);
        JsonObject transaction = new JsonObject();
        transaction.addProperty("remaining_trades", MAX_TRADES - made - 1);
        transaction.addProperty("duplicate_cards_quantity", lots * TRADE_CARDS);
        transaction.addProperty("gems_quantity", lots * TRADE_GEMS);
        return Reply.json(transaction);
    }
}
