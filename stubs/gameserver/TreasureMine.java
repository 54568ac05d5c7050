package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import gameserver.GameServer.Call;
import gameserver.GameServer.Player;
import gameserver.GameServer.Reply;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * The game server stand-in's treasure mine (the ladder season of the app's treasuremine client): each
 * player's score in the current ladder, its milestones (reached at their target score, then collected once),
 * and the game modes that feed it (pic duel and tug of war, whose games add to the score).
 * Paths: GET {@code user/{user_id}/ladder/summary}, POST {@code user/{user_id}/collect},
 * GET {@code user/{user_id}/ladder/supported-features}.
 */
public final class TreasureMine implements GameServer.Area {

    /** The ladder's milestones: target score and reward (amount, type as the app's Reward.Type names it). */
    private static final int[] TARGETS = {100, 250, 500};
    private static final Object[][] REWARDS = {{50, "COINS"}, {5, "CREDITS"}, {2, "GEMS"}};
    private static final String[] FEATURES = {"pic_duel", "tug_of_war"};

    private final long ladderId = 1;
    private final long ladderEnd = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7);
    /** Each player's score in the ladder. */
    public final Map<Long, Integer> scores = new ConcurrentHashMap<>();
    /** The milestones each player has collected (their indexes). */
    private final Map<Long, Set<Integer>> collected = new ConcurrentHashMap<>();

    @Override
    public void install(GameServer server) {
        server.on("GET", "user/{user_id}/ladder/summary", call -> owner(call) ? Reply.json(summary(call.player)) : Reply.status(403));
        server.on("POST", "user/{user_id}/collect", this::collect);
        server.on("GET", "user/{user_id}/ladder/supported-features",
                call -> owner(call) ? Reply.json(features()) : Reply.status(403));
    }

    /** A game mode of the ladder adds the points of a game to the player's score. */
    public void addPoints(Player player, int points) {
        scores.merge(player.id, points, Integer::sum);
    }

    private static boolean owner(Call call) {
        return call.player != null && String.valueOf(call.player.id).equals(call.params.get("user_id"));
    }

    private Reply collect(Call call) {
        if (!owner(call)) return Reply.status(403);
        Set<Integer> done = collected.computeIfAbsent(call.player.id, id -> ConcurrentHashMap.newKeySet());
        int score = scores.getOrDefault(call.player.id, 0);
        boolean any = false;
        for (int i = 0; i < TARGETS.length; i++) {
            if (score >= TARGETS[i] && done.add(i)) any = true;
        }
        return any ? Reply.status(204) : Reply.error(400, 400, "no milestone to collect");
    }

    private long remainingSeconds() {
        return Math.max(0, TimeUnit.MILLISECONDS.toSeconds(ladderEnd - System.currentTimeMillis()));
    }

    private JsonObject summary(Player player) {
        int score = scores.getOrDefault(player.id, 0);
        Set<Integer> done = collected.getOrDefault(player.id, Set.of());
        JsonArray milestones = new JsonArray();
        for (int i = 0; i < TARGETS.length; i++) {
            JsonObject milestone = new JsonObject();
            milestone.addProperty("id", i + 1);
            milestone.addProperty("target_score", TARGETS[i]);
            milestone.addProperty("status", done.contains(i) ? "COLLECTED" : score >= TARGETS[i] ? "PENDING_COLLECT" : "LOCKED");
            JsonObject reward = new JsonObject();
            reward.addProperty("amount", (Integer) REWARDS[i][0]);
            reward.addProperty("type", (String) REWARDS[i][1]);
            JsonArray rewards = new JsonArray();
            rewards.add(reward);
            milestone.add("rewards", rewards);
            milestones.add(milestone);
        }
        JsonObject ladder = new JsonObject();
        ladder.addProperty("id", ladderId);
        ladder.addProperty("remaining_time_in_secs", remainingSeconds());
        ladder.add("milestones", milestones);
        ladder.addProperty("progress", score);
        JsonObject progress = new JsonObject();
        progress.addProperty("score", score);
        JsonObject summary = new JsonObject();
        summary.add("ladder", ladder);
        summary.add("progress", progress);
        return summary;
    }

    private JsonObject features() {
        JsonArray available = new JsonArray();
        for (String name : FEATURES) {
            JsonObject feature = new JsonObject();
            feature.addProperty("name", name);
            feature.addProperty("remaining_time_in_secs", remainingSeconds());
            available.add(feature);
        }
        JsonObject features = new JsonObject();
        features.add("available", available);
        features.add("next", new JsonArray());
        return features;
    }
}
