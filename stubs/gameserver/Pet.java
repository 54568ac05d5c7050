package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import gameserver.GameServer.Call;
import gameserver.GameServer.Player;
import gameserver.GameServer.Reply;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * The game server stand-in's pet (the pet's own server, whose URL the app's pet setting takes: this server's URL
 * with {@code /pet}). Each player's pet is COMING until it arrives (a day after the first look, or at once when
 * bought with credits), then ARRIVED until the player names it; a named pet is HAPPY for a while after each meal,
 * then HUNGRY, then STARVING (the app reports the starving's start), then GONE until it is rescued with credits or
 * left (a new pet comes). Feeding takes food from the pet's stock and moves its level's progress; food is earned
 * (accredit) or bought with credits. The customization's items (hats and skins) are unlocked by cards, bought with
 * credits, each card a step of a random item still locked. Credits are the player's in {@link Inventory}.
 * REST (below the pet's URL): GET {@code user/{userId}/status}, {@code settings}, {@code items}; POST
 * {@code user/{userId}/create} ({"name"}), {@code feed}, {@code starve}, {@code level-up}, {@code accredit},
 * {@code leave}, {@code rescue}, {@code purchase/food}, {@code purchase/pet}, {@code purchase/card}.
 */
public final class Pet implements GameServer.Area {

    public static final long ARRIVAL = TimeUnit.DAYS.toMillis(1);
    public static final long HAPPY = TimeUnit.HOURS.toMillis(12);
    public static final long HUNGRY = TimeUnit.HOURS.toMillis(12);
    public static final long STARVING = TimeUnit.DAYS.toMillis(1);
    public static final int FIRST_FOOD = 3;
    public static final int FEED_AMOUNT = 1;
    /** Prices in credits: the pet, its rescue, food (and how much), a customization card. */
    public static final int PET_PRICE = 5;
    public static final int RESCUE_PRICE = 3;
    public static final int FOOD_PRICE = 2;
    public static final int FOOD_QUANTITY = 3;
    public static final int CARD_PRICE = 1;
    /** Error codes of a request the pet's state refuses, and of one the player can't pay. */
    public static final int REFUSED = 4100;
    public static final int NOT_ENOUGH_CREDITS = 4101;
    /** The customization's items: category, name, cards to unlock (0: free). */
    static final Object[][] ITEMS = {
            {"HAT", "hat_1", 0}, {"HAT", "hat_2", 3}, {"SKIN", "skin_0", 0}, {"SKIN", "skin_1", 2}};

    /** One player's pet. */
    public static final class State {
        public String status = "COMING";
        public String name;
        public int stock;
        public Long until;
        public Long birth;
        public int level = 1;
        public int progress;
        public int threshold = 3;
        /** Cards each item has (by name). */
        public final Map<String, Integer> cards = new ConcurrentHashMap<>();
    }

    public final Map<Long, State> pets = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private GameServer server;

    @Override
    public void install(GameServer server) {
        this.server = server;
        server.on("GET", "pet/user/{userId}/status", call -> pet(call, (player, pet) -> status(pet)));
        server.on("GET", "pet/user/{userId}/settings", call -> pet(call, (player, pet) -> settings()));
        server.on("POST", "pet/user/{userId}/create", call -> pet(call, (player, pet) -> create(pet, call.string("name"))));
        server.on("POST", "pet/user/{userId}/feed", call -> pet(call, (player, pet) -> feed(pet)));
        server.on("POST", "pet/user/{userId}/starve", call -> pet(call, (player, pet) -> starve(pet)));
        server.on("POST", "pet/user/{userId}/level-up", call -> pet(call, (player, pet) -> levelUp(pet)));
        server.on("POST", "pet/user/{userId}/accredit", call -> pet(call, (player, pet) -> accredit(pet)));
        server.on("POST", "pet/user/{userId}/leave", call -> pet(call, (player, pet) -> leave(pet)));
        server.on("POST", "pet/user/{userId}/rescue", call -> pet(call, this::rescue));
        server.on("POST", "pet/user/{userId}/purchase/food", call -> pet(call, this::purchaseFood));
        server.on("POST", "pet/user/{userId}/purchase/pet", call -> pet(call, this::purchasePet));
        server.on("GET", "pet/user/{userId}/items", call -> pet(call, (player, pet) -> Reply.json(items(pet))));
        server.on("POST", "pet/user/{userId}/purchase/card", call -> pet(call, this::purchaseCard));
    }

    /** The player's pet (a new one is coming from the first look). */
    public State of(Player player) {
        return pets.computeIfAbsent(player.id, id -> {
            State pet = new State();
            pet.until = System.currentTimeMillis() + ARRIVAL;
            return pet;
        });
    }

    private interface Action {
        Reply apply(Player player, State pet);
    }

    private Reply pet(Call call, Action action) {
        if (call.player == null || call.player.id != call.userId()) return Reply.status(403);
        State pet = of(call.player);
        synchronized (pet) {
            advance(pet, System.currentTimeMillis());
            return action.apply(call.player, pet);
        }
    }

    /** Moves the pet on to the state that its time gives. */
    static void advance(State pet, long now) {
        while (pet.until != null && now >= pet.until) {
            switch (pet.status) {
                case "COMING":
                    pet.status = "ARRIVED";
                    pet.until = null;
                    break;
                case "HAPPY":
                    pet.status = "HUNGRY";
                    pet.until += HUNGRY;
                    break;
                case "HUNGRY":
                    pet.status = "STARVING";
                    pet.until = null;
                    break;
                case "STARVING":
                    pet.status = "GONE";
                    pet.until = null;
                    break;
                default:
                    pet.until = null;
            }
        }
    }

    private static boolean alive(State pet) {
        return pet.status.equals("HAPPY") || pet.status.equals("HUNGRY") || pet.status.equals("STARVING");
    }

    private Reply status(State pet) {
        JsonObject status = new JsonObject();
        status.addProperty("status", pet.status);
        status.addProperty("name", pet.name);
        JsonObject food = new JsonObject();
        food.addProperty("stock", pet.stock);
        food.addProperty("feed_amount", FEED_AMOUNT);
        status.add("food", food);
        status.addProperty("server_time_in_millis", System.currentTimeMillis());
        status.addProperty("time_to_update", pet.until);
        status.addProperty("birth_time_in_millis", pet.birth);
        if (pet.birth != null) {
            JsonObject level = new JsonObject();
            level.addProperty("current", pet.level);
            JsonObject progress = new JsonObject();
            progress.addProperty("current", pet.progress);
            progress.addProperty("threshold", pet.threshold);
            level.add("progress", progress);
            status.add("level", level);
        }
        return Reply.json(status);
    }

    private static JsonObject price(int amount) {
        JsonObject price = new JsonObject();
        price.addProperty("currency", "CREDITS");
        price.addProperty("amount", amount);
        return price;
    }

    private Reply settings() {
        long now = System.currentTimeMillis();
        JsonObject settings = new JsonObject();
        settings.addProperty("server_time_in_millis", now);
        settings.addProperty("reset_time_in_millis", now - now % TimeUnit.DAYS.toMillis(1) + TimeUnit.DAYS.toMillis(1));
        JsonArray features = new JsonArray();
        features.add(feature("classic", 3, 6, 9));
        features.add(feature("survival", 5, 10));
        settings.add("features", features);
        settings.add("pet_price", price(PET_PRICE));
        settings.add("rescue_price", price(RESCUE_PRICE));
        JsonObject food = price(FOOD_PRICE);
        food.addProperty("food_quantity", FOOD_QUANTITY);
        settings.add("food_price", food);
        return Reply.json(settings);
    }

    private static JsonObject feature(String name, int... positions) {
        JsonObject feature = new JsonObject();
        feature.addProperty("name", name);
        JsonArray list = new JsonArray();
        for (int position : positions) list.add(position);
        feature.add("food_positions", list);
        return feature;
    }

    private Reply create(State pet, String name) {
        if (!pet.status.equals("ARRIVED")) return Reply.error(400, REFUSED, "the pet has not arrived");
        if (name == null || name.isBlank()) return Reply.error(400, REFUSED, "a name is needed");
        long now = System.currentTimeMillis();
        pet.name = name.trim();
        pet.status = "HAPPY";
        pet.birth = now;
        pet.until = now + HAPPY;
        pet.stock = FIRST_FOOD;
        return status(pet);
    }

    private Reply feed(State pet) {
        if (!alive(pet)) return Reply.error(400, REFUSED, "no pet to feed");
        if (pet.stock < FEED_AMOUNT) return Reply.error(400, REFUSED, "not enough food");
        pet.stock -= FEED_AMOUNT;
        pet.status = "HAPPY";
        pet.until = System.currentTimeMillis() + HAPPY;
        pet.progress = Math.min(pet.progress + 1, pet.threshold);
        return status(pet);
    }

    private Reply starve(State pet) {
        if (!pet.status.equals("STARVING")) return Reply.error(400, REFUSED, "the pet is not starving");
        if (pet.until == null) pet.until = System.currentTimeMillis() + STARVING;
        return status(pet);
    }

    private Reply levelUp(State pet) {
        if (!alive(pet) || pet.progress < pet.threshold) return Reply.error(400, REFUSED, "the level is not complete");
        pet.level++;
        pet.progress = 0;
        pet.threshold += 2;
        return status(pet);
    }

    private Reply accredit(State pet) {
        if (!alive(pet)) return Reply.error(400, REFUSED, "no pet to give food to");
        pet.stock += FEED_AMOUNT;
        return status(pet);
    }

    private Reply leave(State pet) {
        if (!pet.status.equals("GONE")) return Reply.error(400, REFUSED, "the pet has not gone");
        State next = new State();
        pet.status = next.status;
        pet.name = null;
        pet.stock = 0;
        pet.birth = null;
        pet.level = next.level;
        pet.progress = 0;
        pet.threshold = next.threshold;
        pet.until = System.currentTimeMillis() + ARRIVAL;
        return status(pet);
    }

    /** Takes the price from the player's credits; false when they are too few. */
    private boolean pay(Player player, int price) {
        Map<String, Integer> inventory = server.area(Inventory.class).of(player);
        synchronized (inventory) {
            int credits = inventory.getOrDefault("credits", 0);
            if (credits < price) return false;
            inventory.put("credits", credits - price);
            return true;
        }
    }

    private Reply rescue(Player player, State pet) {
        if (!pet.status.equals("GONE")) return Reply.error(400, REFUSED, "the pet has not gone");
        if (!pay(player, RESCUE_PRICE)) return Reply.error(400, NOT_ENOUGH_CREDITS, "not enough credits");
        pet.status = "HAPPY";
        pet.until = System.currentTimeMillis() + HAPPY;
        return status(pet);
    }

    private Reply purchaseFood(Player player, State pet) {
        if (!alive(pet)) return Reply.error(400, REFUSED, "no pet to buy food for");
        if (!pay(player, FOOD_PRICE)) return Reply.error(400, NOT_ENOUGH_CREDITS, "not enough credits");
        pet.stock += FOOD_QUANTITY;
        return status(pet);
    }

    private Reply purchasePet(Player player, State pet) {
        if (!pet.status.equals("COMING")) return Reply.error(400, REFUSED, "no pet is coming");
        if (!pay(player, PET_PRICE)) return Reply.error(400, NOT_ENOUGH_CREDITS, "not enough credits");
        pet.status = "ARRIVED";
        pet.until = null;
        return status(pet);
    }

    private static JsonObject item(Object[] item, int cards) {
        JsonObject data = new JsonObject();
        data.addProperty("category", (String) item[0]);
        data.addProperty("name", (String) item[1]);
        JsonObject progress = new JsonObject();
        progress.addProperty("current", Math.min(cards, (Integer) item[2]));
        progress.addProperty("threshold", (Integer) item[2]);
        data.add("progress", progress);
        return data;
    }

    private JsonObject items(State pet) {
        JsonArray items = new JsonArray();
        for (Object[] item : ITEMS) items.add(item(item, pet.cards.getOrDefault((String) item[1], 0)));
        JsonObject data = new JsonObject();
        data.add("items", items);
        data.add("card_price", price(CARD_PRICE));
        return data;
    }

    private Reply purchaseCard(Player player, State pet) {
        List<Object[]> locked = new ArrayList<>();
        for (Object[] item : ITEMS) {
            if (pet.cards.getOrDefault((String) item[1], 0) < (Integer) item[2]) locked.add(item);
        }
        if (locked.isEmpty()) return Reply.error(400, REFUSED, "every item is unlocked");
        if (!pay(player, CARD_PRICE)) return Reply.error(400, NOT_ENOUGH_CREDITS, "not enough credits");
        Object[] item = locked.get(random.nextInt(locked.size()));
        int cards = pet.cards.merge((String) item[1], 1, Integer::sum);
        return Reply.json(item(item, cards));
    }
}
