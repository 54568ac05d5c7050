package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import gameserver.GameServer.Call;
import gameserver.GameServer.Player;
import gameserver.GameServer.Reply;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The game server stand-in's gacha card slots: each player's three slots, into which the player equips cards of the
 * album ({@link Gacha}). A slot's boost is ready once its card's time to claim has passed since the card went in or
 * since the last collect; collecting it puts the boost's reward into the {@link Inventory} and starts the time again.
 * The dashboard carries the slots as its gacha panel ({@link #panel}).
 */
public final class GachaSlots implements GameServer.Area {

    static final int SLOTS = 3;

    /** One slot: the card in it (0: empty) and when its boost is ready, in epoch milliseconds. */
    public static final class Slot {
        public long card;
        public long readyAt;
    }

    /** Each player's slots; slot id n is index n - 1. */
    public final Map<Long, Slot[]> slots = new ConcurrentHashMap<>();
    private GameServer server;

    @Override
    public void install(GameServer server) {
        this.server = server;
        server.on("POST", "users/{userId}/gacha-slots/{slotId}/cards", this::equip);
        server.on("POST", "users/{userId}/gacha-slots/{slotId}/boosts", this::collect);
    }

    public Slot[] of(Player player) {
        return slots.computeIfAbsent(player.id, id -> {
            Slot[] mine = new Slot[SLOTS];
            for (int i = 0; i < SLOTS; i++) mine[i] = new Slot();
            return mine;
        });
    }

    /** The dashboard's gacha panel: the player's slots. */
    JsonObject panel(Player player) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < SLOTS; i++) list.add(slot(player, i));
        JsonObject panel = new JsonObject();
        panel.add("slots", list);
        return panel;
    }

    private JsonObject slot(Player player, int index) {
        Slot slot = of(player)[index];
        JsonObject json = new JsonObject();
        json.addProperty("id", index + 1);
        json.addProperty("status", slot.card == 0 ? "EMPTY" : "EQUIPPED");
        if (slot.card != 0) {
            json.addProperty("time_remaining", Math.max(0, (slot.readyAt - System.currentTimeMillis() + 999) / 1000));
            json.add("card", server.area(Gacha.class).card(player, (int) (slot.card - 101)));
        }
        return json;
    }

    private Slot slotOf(Call call) {
        int id = Integer.parseInt(call.params.get("slotId"));
        return id >= 1 && id <= SLOTS ? of(call.player)[id - 1] : null;
    }

    private static long timeToClaim(JsonObject card) {
        return card.getAsJsonObject("boost").get("time_to_claim").getAsLong();
    }

    /** Puts the body's card, which the player must hold, into the slot; its boost's time starts. */
    private Reply equip(Call call) {
        Slot slot = slotOf(call);
        long card = call.json().get("id").getAsLong();
        if (slot == null) return Reply.error(404, 404, "no such slot");
        if (server.area(Gacha.class).cardsOf(call.player).getOrDefault(card, 0) == 0) {
            return Reply.error(400, 400, "card not obtained");
        }
        slot.card = card;
        slot.readyAt = System.currentTimeMillis()
                + 1000 * timeToClaim(server.area(Gacha.class).card(call.player, (int) (card - 101)));
        return Reply.json(slot(call.player, Integer.parseInt(call.params.get("slotId")) - 1));
    }

    /** Gives the ready boost of the slot's card into the inventory, and starts its time again. */
    private Reply collect(Call call) {
        Slot slot = slotOf(call);
        if (slot == null || slot.card == 0) return Reply.error(404, 404, "no card in the slot");
        if (slot.readyAt > System.currentTimeMillis()) return Reply.error(400, 400, "boost not ready");
        JsonObject card = server.area(Gacha.class).card(call.player, (int) (slot.card - 101));
        JsonObject boost = card.getAsJsonObject("boost");
        server.area(Inventory.class).of(call.player)
                .merge(boost.get("type").getAsString().toLowerCase(), boost.get("amount").getAsInt(), Integer::sum);
        slot.readyAt = System.currentTimeMillis() + 1000 * timeToClaim(card);
        return Reply.json(slot(call.player, Integer.parseInt(call.params.get("slotId")) - 1));
    }
}
