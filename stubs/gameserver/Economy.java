package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import gameserver.GameServer.Call;
import gameserver.GameServer.Player;
import gameserver.GameServer.Reply;

import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * The game server stand-in's economy: the store's product catalogue (the shop's and the mini shops' offers, which
 * Play Billing prices and sells), the purchases that the app reports after the store's payment (a one-time product's
 * currency credited once per purchase token; a subscription verified with its expiry), the free no-ads grant of a
 * user-acquisition campaign, and the free bonus roulette (one spin a day; its prize is added to the player's
 * inventory). State: the credited purchase tokens, each player's last free spin and no-ads grants; the amounts live in
 * {@link Inventory}.
 */
public final class Economy implements GameServer.Area {

    /**
     * The catalogue: product id, the currency it gives ("coins", "gems", "lives", "credits"; or "subscription", whose
     * amount is its period in days), amount, price in USD. The store's stand-in sells these ids at these prices.
     */
    public static final Object[][] CATALOGUE = {
            {"com.drabenex.preguntados.120coins", "coins", 120, 0.99f},
            {"com.drabenex.preguntados.320coins", "coins", 320, 1.99f},
            {"com.drabenex.preguntados.5gems", "gems", 5, 0.99f},
            {"com.drabenex.preguntados.12gems", "gems", 12, 1.99f},
            {"com.drabenex.preguntados.32gems", "gems", 32, 4.99f},
            {"com.drabenex.preguntados.5lives", "lives", 5, 0.99f},
            {"com.drabenex.preguntados.creditspack1", "credits", 5, 1.99f},
            {"com.drabenex.preguntados.monthly", "subscription", 30, 4.99f},
    };
    /** The catalogue's "currency" of a subscription. */
    public static final String SUBSCRIPTION = "subscription";
    /** The free roulette's seven pockets: type and amount. */
    static final Object[][] POCKETS = {
            {"COINS", 20}, {"LIVES", 1}, {"COINS", 50}, {"GEMS", 1}, {"COINS", 100}, {"EMPTY", 0}, {"LIVES", 2}};
    static final long DAY = TimeUnit.DAYS.toMillis(1);
    static final long FREE_NO_ADS_SECONDS = TimeUnit.DAYS.toSeconds(3);

    /** The purchase tokens whose product was credited. */
    private final Set<String> creditedTokens = ConcurrentHashMap.newKeySet();
    /** Each player's time of the last free roulette spin. */
    public final Map<Long, Long> lastFreeSpin = new ConcurrentHashMap<>();
    /** The players that got the campaign's free no ads. */
    public final Set<Long> freeNoAdsGiven = ConcurrentHashMap.newKeySet();
    private GameServer server;

    @Override
    public void install(GameServer server) {
        this.server = server;
        server.on("GET", "users/{userId}/common-products", call -> Reply.json(products(null)));
        server.on("GET", "products", call -> Reply.json(products(null)));
        server.on("GET", "users/{userId}/v7/minishop", call -> minishop(call, false));
        server.on("GET", "users/{userId}/v8/minishop", call -> minishop(call, true));
        server.on("POST", "users/{userId}/post-purchase", this::postPurchase);
        server.on("POST", "users/{userId}/subscriptions/verify", this::verifySubscription);
        server.on("POST", "users/{userId}/no-ads/free", this::freeNoAds);
        server.on("GET", "users/{userId}/free-roulette", call -> Reply.json(freeRoulette(call.player)));
        server.on("POST", "users/{userId}/free-roulette/request", this::spin);
    }

    /** The catalogue as the shop's ProductListDTO reads it; only the given currency's products when one is named. */
    static JsonObject products(String currency) {
        JsonArray list = new JsonArray();
        for (Object[] entry : CATALOGUE) {
            if (currency != null && !currency.equals(entry[1])) continue;
            JsonObject product = new JsonObject();
            product.addProperty("product_id", (String) entry[0]);
            product.addProperty("price", (Float) entry[3]);
            product.addProperty("quantity", (Integer) entry[2]);
            product.addProperty("type", entry[1].equals("coins") ? "COIN_ITEM" : "APP_ITEM");
            if (!entry[1].equals("coins")) {
                product.addProperty("app_item_type", entry[1].equals("lives") ? "LIFE"
                        : entry[1].equals(SUBSCRIPTION) ? "SUBSCRIPTION"
                        : ((String) entry[1]).substring(0, ((String) entry[1]).length() - 1).toUpperCase(Locale.US));
            } else {
                product.addProperty("coins", (Integer) entry[2]);
            }
            list.add(product);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    /**
     * The mini shop that a trigger opens ("LIVES", "COINS", "GEMS", "CREDITS", ...): the catalogue's products of the
     * trigger's currency; a trigger with no products has no mini shop (204).
     */
    private Reply minishop(Call call, boolean v8) {
        String trigger = call.query.getOrDefault("trigger", "").toLowerCase(Locale.US);
        String currency = trigger.endsWith("s") ? trigger : trigger + "s";
        JsonArray products = new JsonArray();
        for (Object[] entry : CATALOGUE) {
            if (!currency.equals(entry[1])) continue;
            JsonObject item = new JsonObject();
            item.addProperty("amount", (Integer) entry[2]);
            item.addProperty("type", ((String) entry[1]).toUpperCase(Locale.US));
            item.addProperty("description", entry[2] + " " + entry[1]);
            item.addProperty(v8 ? "item_asset" : "asset", (String) entry[1]);
            if (v8) item.addProperty("icon_asset", (String) entry[1]);
            JsonArray items = new JsonArray();
            items.add(item);
            JsonObject product = new JsonObject();
            product.addProperty("id", (String) entry[0]);
            product.add("items", items);
            products.add(product);
        }
        if (products.size() == 0) return Reply.status(204);
        JsonObject minishop = new JsonObject();
        minishop.addProperty("type", products.size() == 1 ? "SINGLE_PRODUCT" : products.size() == 2 ? "DOUBLE_PRODUCT" : "MULTI_PRODUCT");
        minishop.addProperty("segment", "default");
        minishop.add("products", products);
        JsonObject design = new JsonObject();
        if (v8) {
            design.addProperty("skin", "default");
        } else {
            design.add("background_gradient", new JsonArray());
            design.add("assets", new JsonArray());
        }
        minishop.add("design", design);
        return Reply.json(minishop);
    }

    private static Object[] product(String id) {
        for (Object[] entry : CATALOGUE) {
            if (entry[0].equals(id)) return entry;
        }
        return null;
    }

    /**
     * The store's purchase data that the app passes on (billing's and billingv2's "data", ShopManager's
     * "purchase_data").
     */
    private static JsonObject purchaseData(String data) {
        return data == null ? new JsonObject() : JsonParser.parseString(data).getAsJsonObject();
    }

    /**
     * A paid one-time product: its currency and amount go to the player's inventory, once per purchase token (a token
     * posted again is answered as a duplicate and credits nothing). Answered as gamescommon's ConfirmationListDTO
     * reads it; billing's and billingv2's callers read only the status.
     */
    private Reply postPurchase(Call call) {
        JsonObject purchase = purchaseData(call.string(call.json().has("data") ? "data" : "purchase_data"));
        String id = purchase.has("productId") ? purchase.get("productId").getAsString() : null;
        Object[] entry = product(id);
        String token = purchase.has("purchaseToken") ? purchase.get("purchaseToken").getAsString() : null;
        if (entry == null || entry[1].equals(SUBSCRIPTION) || token == null) {
            return Reply.error(400, 400, "no one-time product purchase: " + id);
        }
        boolean duplicate = !creditedTokens.add(token);
        if (!duplicate) {
            server.area(Inventory.class).of(call.player).merge((String) entry[1], (Integer) entry[2], Integer::sum);
        }
        JsonObject confirmation = new JsonObject();
        confirmation.add("orderId", purchase.get("orderId"));
        confirmation.addProperty("duplicate", duplicate);
        JsonArray list = new JsonArray();
        list.add(confirmation);
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return Reply.json(answer);
    }

    /** A subscription that the catalogue sells is valid for its period from the store's purchase time. */
    private Reply verifySubscription(Call call) {
        Object[] entry = product(call.string("product_id"));
        JsonObject purchase = purchaseData(call.string("receipt_data"));
        if (entry == null || !entry[1].equals(SUBSCRIPTION) || !purchase.has("purchaseTime")) {
            return Reply.error(400, 400, "no subscription purchase: " + call.string("product_id"));
        }
        long expires = purchase.get("purchaseTime").getAsLong() + (Integer) entry[2] * DAY;
        JsonObject answer = new JsonObject();
        answer.addProperty("valid", expires > System.currentTimeMillis());
        answer.addProperty("expires_at", GameServer.date(expires));
        answer.addProperty("expiration_date_ms", expires);
        return Reply.json(answer);
    }

    /** A new or returning player (as the app tells) gets three days of no ads, once; an active player gets none. */
    private Reply freeNoAds(Call call) {
        String userType = call.string("user_type");
        if (!"NEW".equals(userType) && !"RETURNING".equals(userType)) {
            return Reply.error(400, 400, "the campaign is for new and returning players");
        }
        if (!freeNoAdsGiven.add(call.player.id)) {
            return Reply.error(409, 409, "the free no ads was given already");
        }
        long until = System.currentTimeMillis() / 1000 + FREE_NO_ADS_SECONDS;
        server.area(Inventory.class).noAdsUntil.merge(call.player.id, until, Math::max);
        return Reply.status(200);
    }

    private boolean hasFreeSpin(Player player) {
        return System.currentTimeMillis() - lastFreeSpin.getOrDefault(player.id, 0L) >= DAY;
    }

    /** The free roulette while the player has a spin today; an empty answer (no roulette) after it. */
    private JsonObject freeRoulette(Player player) {
        JsonObject roulette = new JsonObject();
        if (!hasFreeSpin(player)) return roulette;
        JsonArray rewards = new JsonArray();
        for (int i = 0; i < POCKETS.length; i++) {
            rewards.add(pocket(i));
        }
        roulette.addProperty("type", "FREE");
        roulette.addProperty("skin", "ORIGINAL");
        roulette.add("possible_rewards", rewards);
        roulette.addProperty("boost_available", false);
        return roulette;
    }

    private static JsonObject pocket(int index) {
        JsonObject reward = new JsonObject();
        reward.addProperty("type", (String) POCKETS[index][0]);
        reward.addProperty("quantity", (Integer) POCKETS[index][1]);
        JsonObject pocket = new JsonObject();
        pocket.addProperty("id", index + 1);
        pocket.add("reward", reward);
        return pocket;
    }

    /** Spins the free roulette: one of the pockets, at random, whose prize the player's inventory gets. */
    private Reply spin(Call call) {
        Player player = call.player;
        if (!hasFreeSpin(player)) {
            return Reply.error(400, 400, "no free spin left today");
        }
        lastFreeSpin.put(player.id, System.currentTimeMillis());
        int index = (int) (Math.random() * POCKETS.length);
        String type = ((String) POCKETS[index][0]).toLowerCase(Locale.US);
        if (!type.equals("empty")) {
            server.area(Inventory.class).of(player).merge(type, (Integer) POCKETS[index][1], Integer::sum);
        }
        return Reply.json(pocket(index));
    }
}
