/*
 * Registers handlers on the server for profiles, friend lists, player search and achievements, and
 * serves them from per-player friend sets that are created empty on first lookup; adding a friend
 * puts the other id only into the caller's set. Profiles and achievements read wins, losses,
 * crowns and per-category answers from the Classic area's record for the player, so that area must
 * be installed on the same server. Achievement progress caps each count at its target, and a
 * PENDING query lists an obtained achievement only the first time, because the reported set
 * remembers the ids already given.
 */
package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import gameserver.GameServer.Call;
import gameserver.GameServer.Player;
import gameserver.GameServer.Reply;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The game server stand-in's social area (part of the game server's stand-in): profiles
 * ({@code v2/users/{id}/profiles/{profileId}} and {@code .../me}, as profile/infrastructure/ProfileClient names
 * them), friends ({@code users/{id}/favorites} of CommonClient and RetrofitFriendsClient: the list, the friends
 * in common with another player, add and remove), the player search, and the achievements
 * ({@code users/{id}/achievements}), each computed from the players' friends and from what the classic games
 * area counts for them.
 */
public final class Social implements GameServer.Area {

    /** The achievements: id, what they count, and the count that obtains them (titles: res/values/social.xml). */
    private static final int[][] ACHIEVEMENTS = {{1, 0, 3}, {2, 1, 5}, {3, 2, 6}};
    private static final int FRIENDS = 0, GAMES_WON = 1, CROWNS = 2;

    private final Map<Long, Set<Long>> friends = new ConcurrentHashMap<>();
    private final Map<Long, Set<Integer>> reported = new ConcurrentHashMap<>();
    private GameServer server;

    @Override
    public void install(GameServer server) {
        this.server = server;
        server.on("GET", "v2/users/{userId}/profiles/me", call -> profile(call.player, call.player));
        server.on("GET", "v2/users/{userId}/profiles/{profileId}", call -> {
            Player other = server.player(Long.parseLong(call.params.get("profileId")));
            return other == null ? Reply.error(404, 404, "no such player") : profile(call.player, other);
        });
        server.on("GET", "users/{userId}/favorites", call -> {
            String mutual = call.query.get("mutual");
            return Reply.json(list(call.player.id, mutual == null ? friendsOf(call.player.id) : common(call.player.id, Long.parseLong(mutual))));
        });
        server.on("POST", "users/{userId}/favorites", this::addFriend);
        server.on("DELETE", "users/{userId}/favorites/{friendId}", call ->
                friendsOf(call.player.id).remove(Long.valueOf(call.params.get("friendId")))
                        ? Reply.status(200) : Reply.error(404, 404, "not a friend"));
        server.on("GET", "users/{userId}/search", this::search);
        server.on("GET", "users/{userId}/achievements", this::achievements);
    }

    public Set<Long> friendsOf(long playerId) {
        return friends.computeIfAbsent(playerId, id -> ConcurrentHashMap.newKeySet());
    }

    private Set<Long> common(long playerId, long otherId) {
        Set<Long> common = new LinkedHashSet<>(friendsOf(playerId));
        common.retainAll(friendsOf(otherId));
        return common;
    }

    private Reply addFriend(Call call) {
        JsonElement id = call.json().get("id");
        Player friend = id == null ? null : server.player(id.getAsLong());
        if (friend == null) return Reply.error(404, 404, "no such player");
        if (friend.id == call.player.id) return Reply.error(400, 400, "a player can't be their own friend");
        friendsOf(call.player.id).add(friend.id);
        return Reply.status(200);
    }

    /** By username (its start, any case) or email; the app's SuggestedOpponentDTO reads "list". */
    private Reply search(Call call) {
        String username = call.query.get("username");
        String email = call.query.get("email");
        Set<Long> found = new LinkedHashSet<>();
        for (Player player : server.players()) {
            boolean byName = username != null && player.username != null
                    && player.username.toLowerCase().startsWith(username.toLowerCase());
            if (player.id != call.player.id && (byName || email != null && email.equalsIgnoreCase(player.email))) {
                found.add(player.id);
            }
        }
        return Reply.json(list(call.player.id, found));
    }

    private JsonObject user(long viewerId, Player player) {
        JsonObject user = player.toJson();
        user.remove("email");
        user.addProperty("is_app_user", true);
        user.addProperty("is_favorite", friendsOf(viewerId).contains(player.id));
        return user;
    }

    private JsonObject list(long viewerId, Set<Long> ids) {
        JsonArray users = new JsonArray();
        for (Long id : ids) {
            Player player = server.player(id);
            if (player != null) users.add(user(viewerId, player));
        }
        JsonObject list = new JsonObject();
        list.add("list", users);
        list.addProperty("total", users.size());
        return list;
    }

    private Reply profile(Player viewer, Player player) {
        JsonObject profile = viewer.id == player.id ? player.toJson() : user(viewer.id, player);
        Classic.Record record = classic().record(player.id);
        JsonObject level = new JsonObject();
        level.addProperty("level", 1 + record.won);
        profile.add("level", level);
        JsonObject statistics = new JsonObject();
        statistics.addProperty("games_won", record.won);
        statistics.addProperty("games_lost", record.lost);
        statistics.add("challenges", new JsonObject());
        JsonArray categories = new JsonArray();
        for (Map.Entry<String, int[]> category : record.answers.entrySet()) {
            JsonObject answers = new JsonObject();
            answers.addProperty("category", category.getKey());
            answers.addProperty("correct", category.getValue()[0]);
            answers.addProperty("incorrect", category.getValue()[1]);
            categories.add(answers);
        }
        statistics.add("category_question", categories);
        profile.add("statistics", statistics);
        profile.add("achievements", achievementList(player, false));
        JsonObject friendsList = list(viewer.id, friendsOf(player.id));
        profile.add("friends", friendsList.get("list"));
        profile.addProperty("friends_count", friendsList.get("total").getAsInt());
        JsonObject mutual = list(viewer.id, common(viewer.id, player.id));
        profile.add("mutual_friends", mutual.get("list"));
        profile.addProperty("mutual_friends_count", mutual.get("total").getAsInt());
        profile.addProperty("friend", friendsOf(viewer.id).contains(player.id));
        profile.addProperty("consulted_user_id", player.id);
        JsonObject album = new JsonObject();
        album.add("series", new JsonArray());
        profile.add("album", album);
        return Reply.json(profile);
    }

    private Classic classic() {
        return server.area(Classic.class);
    }

    /** status ALL gives each achievement; PENDING those obtained and not given before (once). */
    private Reply achievements(Call call) {
        return Reply.json(achievementList(call.player, "PENDING".equals(call.query.get("status"))));
    }

    private JsonArray achievementList(Player player, boolean pendingOnly) {
        Classic.Record record = classic().record(player.id);
        int[] counts = {friendsOf(player.id).size(), record.won, record.crowns};
        Set<Integer> given = reported.computeIfAbsent(player.id, id -> ConcurrentHashMap.newKeySet());
        JsonArray list = new JsonArray();
        for (int[] achievement : ACHIEVEMENTS) {
            int count = Math.min(counts[achievement[1]], achievement[2]);
            boolean obtained = count == achievement[2];
            if (pendingOnly && (!obtained || !given.add(achievement[0]))) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", achievement[0]);
            item.addProperty("status", obtained ? "OBTAINED" : "NOT_OBTAINED");
            item.addProperty("percent", count * 100 / achievement[2]);
            item.addProperty("max", achievement[2]);
            item.addProperty("rewards", 10 * achievement[2]);
            item.addProperty("reward_type", "COINS");
            list.add(item);
        }
        return list;
    }
}
