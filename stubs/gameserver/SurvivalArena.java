package gameserver;

import com.google.gson.Gson;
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
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The game server stand-in's survival arena (the mode's own server, through a {@link ModeFront}): the arena that is
 * open now (a day from the stand-in's start), its awards by finishing position, each player's attempts, and the
 * game socket. A game takes an attempt and fills a room of {@link #PLAYERS} (the player and bots); each round is a
 * question (the survival's bank). A wrong answer eliminates at the round's end unless the player buys an elixir in
 * time (the answer's result gives the end of that time and the price, which grows with each use, {@link #ELIXIRS}
 * at most, paid in credits), or every remaining player failed. The game ends when one player is left or the questions run out (the remaining share the first place);
 * the player's award (by the position of their elimination) goes to the inventory.
 * REST (below the front's URL): GET {@code user/config}, GET {@code user/{userId}/arena/available},
 * POST {@code user/{user_id}/attempts/renew}.
 * Socket: sends ROOM_STATUS, COUNTDOWN, ROOM_SYNC, NEW_QUESTION, ANSWER_RESULT, GAME_STATUS and ERROR; reads
 * ANSWER_QUESTION ({question_id, selected_answer}), RIGHT_ANSWER ({question_id}) and CONTINUE_PLAYING
 * ({question_id, price}).
 */
public final class SurvivalArena implements GameServer.Area, ModeFront.Game {

    public static final int ATTEMPTS = 3;
    public static final int PLAYERS = 8;
    public static final int ELIXIRS = 3;
    static final double BOT_RIGHT = 0.75;
    static final long ANSWER_MILLIS = 10_000;
    static final long ELIXIR_MILLIS = 7_000;
    /** ERROR code of a join without attempts or out of the arena's time. */
    public static final int CANT_JOIN = 4400;
    /** The awards: first and last position of each, and its coins. */
    private static final int[][] AWARDS = {{1, 1, 100}, {2, 3, 50}, {4, PLAYERS, 10}};

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "survival arena");
        thread.setDaemon(true);
        return thread;
    });
    private GameServer server;
    /** The mode's server, whose URL the app's survival arena setting takes. */
    public ModeFront front;
    public final long arenaId = 1;
    public final long arenaStart = System.currentTimeMillis();
    /** The arena's end (a test may move it). */
    public volatile long arenaEnd = arenaStart + TimeUnit.DAYS.toMillis(1);
    /** Each player's attempts left. */
    public final Map<Long, Integer> attempts = new ConcurrentHashMap<>();
    /** Each player's finishing positions, game by game. */
    public final Map<Long, List<Integer>> positions = new ConcurrentHashMap<>();
    private final Map<Long, Game> games = new ConcurrentHashMap<>();
    private long nextBot = -1;

    @Override
    public void install(GameServer server) {
        this.server = server;
        front = new ModeFront(server, "survival-arena", this);
        server.on("GET", "survival-arena/user/config", call -> {
            JsonObject config = new JsonObject();
            config.addProperty("server_time_in_millis", System.currentTimeMillis());
            return Reply.json(config);
        });
        server.on("GET", "survival-arena/user/{userId}/arena/available", this::available);
        server.on("POST", "survival-arena/user/{user_id}/attempts/renew", this::renew);
    }

    private boolean open() {
        long now = System.currentTimeMillis();
        return now >= arenaStart && now < arenaEnd;
    }

    private Reply available(Call call) {
        if (call.player == null || !String.valueOf(call.player.id).equals(call.params.get("userId"))) return Reply.status(403);
        if (!open()) return Reply.error(404, 404, "no arena available");
        JsonObject arena = new JsonObject();
        arena.addProperty("id", arenaId);
        arena.addProperty("players_amount", PLAYERS);
        arena.addProperty("start_time_in_millis", arenaStart);
        arena.addProperty("end_time_in_millis", arenaEnd);
        arena.addProperty("server_time_in_millis", System.currentTimeMillis());
        JsonArray awards = new JsonArray();
        for (int[] award : AWARDS) {
            JsonObject positions = new JsonObject();
            positions.addProperty("first", award[0]);
            if (award[1] != award[0]) positions.addProperty("threshold", award[1]);
            JsonObject reward = new JsonObject();
            reward.addProperty("currency", "COINS");
            reward.addProperty("amount", award[2]);
            JsonArray rewards = new JsonArray();
            rewards.add(reward);
            JsonObject data = new JsonObject();
            data.add("positions", positions);
            data.add("rewards", rewards);
            awards.add(data);
        }
        arena.add("awards", awards);
        JsonObject prices = new JsonObject();
        for (int use = 1; use <= ELIXIRS; use++) prices.add(String.valueOf(use), price(use));
        JsonObject elixir = new JsonObject();
        elixir.add("price", prices);
        arena.add("elixir", elixir);
        int available = attempts.computeIfAbsent(call.player.id, id -> ATTEMPTS);
        JsonObject attemptsData = new JsonObject();
        attemptsData.addProperty("available", available);
        attemptsData.addProperty("total", ATTEMPTS);
        attemptsData.addProperty("daily_video_rewards_cap", 0);
        if (available < ATTEMPTS) {
            attemptsData.addProperty("reset_time_in_millis", System.currentTimeMillis() + TimeUnit.HOURS.toMillis(1));
            attemptsData.add("renewal_price", price(1));
        }
        arena.add("attempts", attemptsData);
        return Reply.json(arena);
    }

    /** The credits that the elixir's use (1 for the first) costs. */
    static JsonObject price(int use) {
        JsonObject price = new JsonObject();
        price.addProperty("currency", "CREDITS");
        price.addProperty("amount", use);
        return price;
    }

    /** Renewing fills the attempts again for a credit (refused while they are full or the credits are short). */
    private Reply renew(Call call) {
        if (call.player == null || !String.valueOf(call.player.id).equals(call.params.get("user_id"))) return Reply.status(403);
        if (attempts.computeIfAbsent(call.player.id, id -> ATTEMPTS) >= ATTEMPTS) return Reply.error(400, 400, "attempts are full");
        if (!"CURRENCY".equals(call.string("renewal_type"))) return Reply.error(400, 400, "no video rewards");
        Map<String, Integer> inventory = server.area(Inventory.class).of(call.player);
        int credits = inventory.getOrDefault("credits", 0);
        if (credits < 1) return Reply.error(400, 400, "not enough credits");
        inventory.put("credits", credits - 1);
        attempts.put(call.player.id, ATTEMPTS);
        return Reply.status(204);
    }

    @Override
    public void open(ModeFront.Connection connection) {
        Player player = connection.player;
        int available = attempts.computeIfAbsent(player.id, id -> ATTEMPTS);
        if (available <= 0 || !open()) {
            JsonObject error = new JsonObject();
            error.addProperty("code", CANT_JOIN);
            connection.send(message("ERROR", error));
            connection.close();
            return;
        }
        attempts.put(player.id, available - 1);
        Game game = new Game(connection);
        games.put(player.id, game);
        connection.send(message("ROOM_STATUS", game.room(game.seats)));
        clock.schedule(game::fillRoom, 500, TimeUnit.MILLISECONDS);
    }

    @Override
    public void message(ModeFront.Connection connection, JsonObject message) {
        Game game = games.get(connection.player.id);
        if (game == null) return;
        String type = message.get("type").getAsString();
        JsonObject data = message.getAsJsonObject("data");
        long question = data.get("question_id").getAsLong();
        switch (type) {
            case "ANSWER_QUESTION" -> game.answer(question, data.get("selected_answer").getAsLong());
            case "RIGHT_ANSWER" -> game.answer(question, Survival.rightAnswer(question));
            case "CONTINUE_PLAYING" -> game.continuePlaying(question, data.getAsJsonObject("price"));
            default -> {
            }
        }
    }

    @Override
    public void close(ModeFront.Connection connection) {
        Game game = games.remove(connection.player.id);
        if (game != null) game.end(0);
    }

    private String message(String type, Object data) {
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        message.add("data", gson.toJsonTree(data));
        return gson.toJson(message);
    }

    private static final class Seat {
        final long id;
        final String name;
        boolean eliminated;
        long answer;

        Seat(long id, String name) {
            this.id = id;
            this.name = name;
        }

        JsonObject toJson(boolean idAsText) {
            JsonObject seat = new JsonObject();
            if (idAsText) seat.addProperty("id", String.valueOf(id));
            else seat.addProperty("id", id);
            seat.addProperty("facebook_id", "");
            seat.addProperty("name", name);
            seat.addProperty("league_name", "");
            seat.addProperty("photo_url", "");
            return seat;
        }
    }

    private final class Game {
        final ModeFront.Connection connection;
        final Seat human;
        final List<Seat> seats = new ArrayList<>();
        final long start = System.currentTimeMillis() + 3000;
        final int first = random.nextInt(Survival.QUESTIONS.length);
        int round = -1;
        int elixirsUsed;
        /** The round's wrong answer is waiting for an elixir. */
        boolean waitingElixir;
        ScheduledFuture<?> deadline;
        volatile boolean over;

        Game(ModeFront.Connection connection) {
            this.connection = connection;
            human = new Seat(connection.player.id, connection.player.username);
            seats.add(human);
        }

        JsonObject room(List<Seat> joined) {
            JsonArray players = new JsonArray();
            joined.forEach(seat -> players.add(seat.toJson(true)));
            JsonObject data = new JsonObject();
            data.addProperty("time_to_start_in_millis", Math.max(0, start - System.currentTimeMillis()));
            data.addProperty("current_players_count", seats.size());
            data.add("players", players);
            return data;
        }

        synchronized void fillRoom() {
            if (over) return;
            List<Seat> bots = new ArrayList<>();
            while (seats.size() < PLAYERS) {
                long id;
                synchronized (SurvivalArena.this) {
                    id = nextBot--;
                }
                Seat bot = new Seat(id, "Bot " + (random.nextInt(900) + 100));
                seats.add(bot);
                bots.add(bot);
            }
            connection.send(message("ROOM_STATUS", room(bots)));
            JsonArray players = new JsonArray();
            seats.forEach(seat -> players.add(seat.toJson(false)));
            JsonObject countdown = new JsonObject();
            countdown.add("players", players);
            connection.send(message("COUNTDOWN", countdown));
            JsonObject sync = new JsonObject();
            sync.addProperty("server_time_in_millis", System.currentTimeMillis());
            connection.send(message("ROOM_SYNC", sync));
            clock.schedule(this::nextQuestion, Math.max(0, start - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
        }

        int question() {
            return (first + round) % Survival.QUESTIONS.length;
        }

        List<Seat> remaining() {
            return seats.stream().filter(seat -> !seat.eliminated).toList();
        }

        synchronized void nextQuestion() {
            if (over) return;
            round++;
            seats.forEach(seat -> seat.answer = 0);
            waitingElixir = false;
            JsonObject question = Survival.question(question());
            // the end of the time to answer, on the server's clock
            question.addProperty("time_to_answer_millis", System.currentTimeMillis() + ANSWER_MILLIS);
            connection.send(message("NEW_QUESTION", question));
            long right = Survival.rightAnswer(question() + 1);
            for (Seat seat : remaining()) {
                if (seat != human) seat.answer = random.nextDouble() < BOT_RIGHT ? right : right % 4 + 1;
            }
            deadline = clock.schedule(this::resolve, ANSWER_MILLIS + 500, TimeUnit.MILLISECONDS);
        }

        /** The player answers: the result at once, and the round ends (after the elixir's time if it was wrong). */
        synchronized void answer(long questionId, long answer) {
            if (over || round < 0 || questionId != question() + 1 || human.answer != 0) return;
            human.answer = answer;
            boolean correct = answer == Survival.rightAnswer(questionId);
            JsonObject configuration = new JsonObject();
            // the end of the time to buy, on the server's clock
            configuration.addProperty("time_to_buy_in_millis", System.currentTimeMillis() + (correct ? 0 : ELIXIR_MILLIS));
            if (elixirsUsed < ELIXIRS) configuration.add("price", price(elixirsUsed + 1));
            JsonObject result = new JsonObject();
            result.addProperty("is_correct", correct);
            result.add("continue_configuration", configuration);
            connection.send(message("ANSWER_RESULT", result));
            deadline.cancel(false);
            waitingElixir = !correct;
            deadline = clock.schedule(this::resolve, correct ? 300 : ELIXIR_MILLIS, TimeUnit.MILLISECONDS);
        }

        /** An elixir bought for the round's wrong answer, at its price, keeps the player in the game. */
        synchronized void continuePlaying(long questionId, JsonObject price) {
            if (over || !waitingElixir || questionId != question() + 1 || elixirsUsed >= ELIXIRS) return;
            int cost = price(elixirsUsed + 1).get("amount").getAsInt();
            Map<String, Integer> inventory = server.area(Inventory.class).of(connection.player);
            int credits = inventory.getOrDefault("credits", 0);
            if (price.get("amount").getAsInt() != cost || credits < cost) return;
            inventory.put("credits", credits - cost);
            elixirsUsed++;
            waitingElixir = false;
            human.answer = Survival.rightAnswer(questionId);
            deadline.cancel(false);
            deadline = clock.schedule(this::resolve, 300, TimeUnit.MILLISECONDS);
        }

        synchronized void resolve() {
            if (over) return;
            long right = Survival.rightAnswer(question() + 1);
            List<Seat> playing = remaining();
            boolean anyRight = playing.stream().anyMatch(seat -> seat.answer == right);
            Map<Long, Integer> counts = new ConcurrentHashMap<>();
            JsonArray eliminated = new JsonArray();
            for (Seat seat : playing) {
                if (seat.answer != 0) counts.merge(seat.answer, 1, Integer::sum);
                if (seat.answer != right && anyRight) {
                    seat.eliminated = true;
                    eliminated.add(seat.id);
                }
            }
            int left = remaining().size();
            boolean finished = left <= 1 || round + 1 >= Survival.QUESTIONS.length;
            JsonArray statistics = new JsonArray();
            for (long answer = 1; answer <= 4; answer++) {
                // every answer of the question, those that no one chose included
                JsonObject stat = new JsonObject();
                stat.addProperty("answer_id", answer);
                stat.addProperty("count", counts.getOrDefault(answer, 0));
                statistics.add(stat);
            }
            JsonObject status = new JsonObject();
            status.add("answer_selected_count", statistics);
            status.add("eliminated_this_round", eliminated);
            status.addProperty("correct_answer", right);
            status.addProperty("eliminated_position", left + 1);
            status.addProperty("is_finished", finished);
            connection.send(message("GAME_STATUS", status));
            if (human.eliminated) {
                end(left + 1);
            } else if (finished) {
                end(1);
            } else {
                clock.schedule(this::nextQuestion, 4, TimeUnit.SECONDS);
            }
        }

        /** The game ends for the player at that position (0: left the game); its award goes to the inventory. */
        synchronized void end(int position) {
            if (over) return;
            over = true;
            if (deadline != null) deadline.cancel(false);
            if (position == 0) return;
            positions.computeIfAbsent(human.id, id -> new ArrayList<>()).add(position);
            for (int[] award : AWARDS) {
                if (position >= award[0] && position <= award[1]) {
                    server.area(Inventory.class).of(connection.player).merge("coins", award[2], Integer::sum);
                }
            }
        }
    }

    /** The question that the player is on now (0 when none is open). */
    public long questionOf(Player player) {
        Game game = games.get(player.id);
        return game == null || game.round < 0 || game.over ? 0 : game.question() + 1;
    }
}
