package gameserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import gameserver.GameServer.Call;
import gameserver.GameServer.Player;
import gameserver.GameServer.Reply;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The game server stand-in's survival (the mode's own server, through a {@link ModeFront}): the season's ranking
 * with each player's attempts, and the game socket. A season runs for three days; a player who has played in it is
 * IN_PROGRESS (before: PENDING_JOIN), and once it is over, PENDING_COLLECT until the tier's reward is collected.
 * A game takes an attempt; the player meets {@link #BOTS} bots, and each round is one question: a wrong answer, or
 * none in time, eliminates (unless every remaining player fails it), a right one scores {@link #POINTS}. The game
 * ends when the player is eliminated, one player is left, or the questions run out; each player's score goes to
 * the season's ranking. The bots answer right at random ({@link #BOT_RIGHT} of the time).
 * REST (below the front's URL): GET {@code user/config}, GET {@code user/{userId}/ranking/status},
 * POST {@code user/{userId}/ranking/collect}, POST {@code user/{userId}/ranking/attempts/renew}.
 * Socket: sends ROOM_STATUS, COUNTDOWN, NEW_QUESTION, GAME_STATUS and ERROR ({"type", "data"}); reads
 * ANSWER_QUESTION ({question_id, selected_answer}) and RIGHT_ANSWER ({question_id}).
 */
public final class Survival implements GameServer.Area, ModeFront.Game {

    public static final int ATTEMPTS = 3;
    public static final int BOTS = 5;
    public static final int POINTS = 10;
    static final double BOT_RIGHT = 0.75;
    static final long ANSWER_MILLIS = 10_000;
    /** ERROR code of a join without attempts. */
    public static final int NO_ATTEMPTS = 4305;
    /** The tiers by position: the first, the next two, the next three, the rest. */
    private static final String[] TIERS = {"GOLD", "SILVER", "BRONZE", "STONE"};
    /** Each tier's rewards (the lobby shows three a tier): their types, and each tier's amounts. */
    private static final String[] REWARD_TYPES = {"COINS", "GEMS", "RIGHT_ANSWERS"};
    private static final int[][] TIER_REWARDS = {{100, 5, 3}, {50, 3, 2}, {20, 1, 1}, {5, 1, 1}};
    static final Object[][] QUESTIONS = {
            {"What is the largest planet of the solar system?", "SCIENCE", new String[]{"Saturn", "Jupiter", "Neptune", "Earth"}, 1},
            {"Which river flows through Cairo?", "GEOGRAPHY", new String[]{"Nile", "Congo", "Niger", "Zambezi"}, 0},
            {"Who wrote Don Quixote?", "ART", new String[]{"Lope de Vega", "Quevedo", "Cervantes", "Borges"}, 2},
            {"How many rings has the Olympic flag?", "SPORT", new String[]{"Four", "Six", "Seven", "Five"}, 3},
            {"Who was the first man on the Moon?", "HISTORY", new String[]{"Neil Armstrong", "Yuri Gagarin", "Buzz Aldrin", "John Glenn"}, 0},
            {"How many keys has a standard piano?", "ENTERTAINMENT", new String[]{"76", "88", "92", "64"}, 1},
            {"What is the chemical symbol of gold?", "SCIENCE", new String[]{"Ag", "Go", "Au", "Gd"}, 2},
            {"What is the capital of Canada?", "GEOGRAPHY", new String[]{"Toronto", "Vancouver", "Montreal", "Ottawa"}, 3},
    };

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "survival");
        thread.setDaemon(true);
        return thread;
    });
    private GameServer server;
    /** The mode's server, whose URL the app's survival setting takes. */
    public ModeFront front;
    public final long seasonId = 1;
    /** The season's end (a test may move it to end the season). */
    public volatile long seasonEnd = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(3);
    /** The season's scores: the players' (by id) and the bots' they met (negative ids), with the names. */
    public final Map<Long, Integer> scores = new ConcurrentHashMap<>();
    private final Map<Long, String> names = new ConcurrentHashMap<>();
    private final Map<Long, Boolean> collected = new ConcurrentHashMap<>();
    /** Each player's attempts left. */
    public final Map<Long, Integer> attempts = new ConcurrentHashMap<>();
    private final Map<Long, Game> games = new ConcurrentHashMap<>();
    private long nextBot = -1;

    @Override
    public void install(GameServer server) {
        this.server = server;
        front = new ModeFront(server, "survival", this);
        server.on("GET", "survival/user/config", call -> {
            JsonObject config = new JsonObject();
            config.addProperty("server_time_in_millis", System.currentTimeMillis());
            return Reply.json(config);
        });
        server.on("GET", "survival/user/{userId}/ranking/status", call -> owner(call) ? Reply.json(status(call.player)) : Reply.status(403));
        server.on("POST", "survival/user/{userId}/ranking/collect", this::collect);
        server.on("POST", "survival/user/{userId}/ranking/attempts/renew", this::renew);
    }

    private static boolean owner(Call call) {
        return call.player != null && String.valueOf(call.player.id).equals(call.params.get("userId"));
    }

    private boolean seasonOver() {
        return System.currentTimeMillis() >= seasonEnd;
    }

    /** The ranking status as the app's RankingData reads it. */
    private JsonObject status(Player player) {
        JsonObject data = new JsonObject();
        data.addProperty("season_id", seasonId);
        String status = !scores.containsKey(player.id) ? "PENDING_JOIN"
                : seasonOver() && !collected.containsKey(player.id) ? "PENDING_COLLECT" : "IN_PROGRESS";
        data.addProperty("status", status);
        data.addProperty("server_time_in_millis", System.currentTimeMillis());
        data.addProperty("finish_date", seasonEnd);
        JsonArray tierRewards = new JsonArray();
        for (int i = 0; i < TIERS.length; i++) {
            JsonArray rewards = new JsonArray();
            for (int r = 0; r < REWARD_TYPES.length; r++) {
                JsonObject reward = new JsonObject();
                reward.addProperty("type", REWARD_TYPES[r]);
                reward.addProperty("amount", TIER_REWARDS[i][r]);
                rewards.add(reward);
            }
            JsonObject tier = new JsonObject();
            tier.addProperty("tier", TIERS[i]);
            tier.add("rewards", rewards);
            tierRewards.add(tier);
        }
        data.add("tier_rewards", tierRewards);
        JsonArray positions = new JsonArray();
        List<Long> ranking = ranking();
        for (int i = 0; i < ranking.size(); i++) {
            long id = ranking.get(i);
            JsonObject rankingPlayer = new JsonObject();
            rankingPlayer.addProperty("id", id);
            rankingPlayer.addProperty("facebook_id", "");
            rankingPlayer.addProperty("name", name(id));
            JsonObject position = new JsonObject();
            position.addProperty("position", i + 1);
            position.add("player", rankingPlayer);
            position.addProperty("score", scores.get(id));
            position.addProperty("tier", TIERS[tierOf(i)]);
            positions.add(position);
        }
        data.add("positions", positions);
        int available = attempts.computeIfAbsent(player.id, id -> ATTEMPTS);
        JsonObject attemptsData = new JsonObject();
        attemptsData.addProperty("available", available);
        attemptsData.addProperty("total", ATTEMPTS);
        attemptsData.addProperty("daily_video_rewards_cap", 0);
        if (available < ATTEMPTS) {
            attemptsData.addProperty("reset_time_in_millis", System.currentTimeMillis() + TimeUnit.HOURS.toMillis(1));
            JsonObject price = new JsonObject();
            price.addProperty("currency", "CREDITS");
            price.addProperty("amount", renewalPrice());
            attemptsData.add("renewal_price", price);
        }
        data.add("attempts", attemptsData);
        return data;
    }

    /** The season's players, best score first. */
    private List<Long> ranking() {
        List<Long> ids = new ArrayList<>(scores.keySet());
        ids.sort(Comparator.comparing((Long id) -> scores.get(id)).reversed().thenComparing(id -> id));
        return ids;
    }

    /** The tier of a position (0-based): the first is gold, the next two silver, the next three bronze. */
    static int tierOf(int position) {
        return position < 1 ? 0 : position < 3 ? 1 : position < 6 ? 2 : 3;
    }

    static int renewalPrice() {
        return 1;
    }

    private String name(long id) {
        Player player = id > 0 ? server.player(id) : null;
        return player != null ? player.username : names.getOrDefault(id, "Bot");
    }

    /** Once the season is over, the player collects the rewards of the tier reached, once. */
    private Reply collect(Call call) {
        if (!owner(call)) return Reply.status(403);
        long id = call.player.id;
        if (!seasonOver() || !scores.containsKey(id) || collected.putIfAbsent(id, true) != null) {
            return Reply.error(400, 4304, "nothing to collect");
        }
        int[] amounts = TIER_REWARDS[tierOf(ranking().indexOf(id))];
        for (int r = 0; r < REWARD_TYPES.length; r++) {
            server.area(Inventory.class).of(call.player).merge(REWARD_TYPES[r].toLowerCase(), amounts[r], Integer::sum);
        }
        return Reply.status(204);
    }

    /** Renewing fills the attempts again for credits (refused while they are full or the credits are short). */
    private Reply renew(Call call) {
        if (!owner(call)) return Reply.status(403);
        if (attempts.computeIfAbsent(call.player.id, id -> ATTEMPTS) >= ATTEMPTS) {
            return Reply.error(400, 4306, "attempts are full");
        }
        if (!"CURRENCY".equals(call.string("renewal_type"))) return Reply.error(400, 4306, "no video rewards");
        Map<String, Integer> inventory = server.area(Inventory.class).of(call.player);
        int credits = inventory.getOrDefault("credits", 0);
        if (credits < renewalPrice()) return Reply.error(400, 4306, "not enough credits");
        inventory.put("credits", credits - renewalPrice());
        attempts.put(call.player.id, ATTEMPTS);
        return Reply.status(204);
    }

    @Override
    public void open(ModeFront.Connection connection) {
        Player player = connection.player;
        int available = attempts.computeIfAbsent(player.id, id -> ATTEMPTS);
        if (available <= 0 || seasonOver()) {
            JsonObject error = new JsonObject();
            error.addProperty("code", NO_ATTEMPTS);
            connection.send(message("ERROR", error));
            connection.close();
            return;
        }
        attempts.put(player.id, available - 1);
        scores.putIfAbsent(player.id, 0);
        Game game = new Game(connection);
        games.put(player.id, game);
        connection.send(message("ROOM_STATUS", game.room()));
        clock.schedule(game::fillRoom, 500, TimeUnit.MILLISECONDS);
    }

    @Override
    public void message(ModeFront.Connection connection, JsonObject message) {
        Game game = games.get(connection.player.id);
        if (game == null) return;
        String type = message.get("type").getAsString();
        JsonObject data = message.getAsJsonObject("data");
        long question = data.get("question_id").getAsLong();
        if (type.equals("ANSWER_QUESTION")) {
            game.answer(question, data.get("selected_answer").getAsLong());
        } else if (type.equals("RIGHT_ANSWER")) {
            game.answer(question, rightAnswer(question));
        }
    }

    @Override
    public void close(ModeFront.Connection connection) {
        Game game = games.remove(connection.player.id);
        if (game != null) game.end();
    }

    private String message(String type, Object data) {
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        message.add("data", gson.toJsonTree(data));
        return gson.toJson(message);
    }

    /** A player of a game: the one who joined or a bot, with the game's score. */
    private static final class Seat {
        final long id;
        final String name;
        int score;
        boolean eliminated;
        boolean eliminatedThisRound;
        long answer;

        Seat(long id, String name) {
            this.id = id;
            this.name = name;
        }

        JsonObject toJson(boolean withScore) {
            JsonObject seat = new JsonObject();
            if (withScore) seat.addProperty("id", id);
            else seat.addProperty("id", String.valueOf(id));
            seat.addProperty("facebook_id", "");
            seat.addProperty("name", name);
            if (withScore) {
                seat.addProperty("score", score);
                seat.addProperty("eliminated_this_round", eliminatedThisRound);
            }
            return seat;
        }
    }

    private final class Game {
        final ModeFront.Connection connection;
        final Seat human;
        final List<Seat> seats = new ArrayList<>();
        int round = -1;
        int first;
        ScheduledFuture<?> deadline;
        volatile boolean over;

        Game(ModeFront.Connection connection) {
            this.connection = connection;
            human = new Seat(connection.player.id, connection.player.username);
            seats.add(human);
            first = random.nextInt(QUESTIONS.length);
        }

        JsonObject room() {
            JsonArray players = new JsonArray();
            seats.forEach(seat -> players.add(seat.toJson(false)));
            JsonObject data = new JsonObject();
            data.add("players", players);
            return data;
        }

        synchronized void fillRoom() {
            if (over) return;
            for (int i = 0; i < BOTS; i++) {
                long id;
                synchronized (Survival.this) {
                    id = nextBot--;
                }
                String name = "Bot " + (random.nextInt(900) + 100);
                names.put(id, name);
                seats.add(new Seat(id, name));
            }
            connection.send(message("ROOM_STATUS", room()));
            connection.send(message("COUNTDOWN", new JsonObject()));
            clock.schedule(this::nextQuestion, 3, TimeUnit.SECONDS);
        }

        /** The bank's index of the round's question. */
        int question() {
            return (first + round) % QUESTIONS.length;
        }

        synchronized void nextQuestion() {
            if (over) return;
            round++;
            for (Seat seat : seats) {
                seat.answer = 0;
                seat.eliminatedThisRound = false;
            }
            JsonObject question = Survival.question(question());
            // the end of the time to answer, on the server's clock
            question.addProperty("time_to_answer_millis", System.currentTimeMillis() + ANSWER_MILLIS);
            connection.send(message("NEW_QUESTION", question));
            long right = rightAnswer(question() + 1);
            for (Seat seat : remaining()) {
                if (seat != human) seat.answer = random.nextDouble() < BOT_RIGHT ? right : right % 4 + 1;
            }
            deadline = clock.schedule(this::resolve, ANSWER_MILLIS + 500, TimeUnit.MILLISECONDS);
        }

        List<Seat> remaining() {
            return seats.stream().filter(seat -> !seat.eliminated).toList();
        }

        /** The player answers the round's question; the round is resolved at once. */
        synchronized void answer(long questionId, long answer) {
            if (over || round < 0 || questionId != question() + 1 || human.answer != 0) return;
            human.answer = answer;
            deadline.cancel(false);
            clock.schedule(this::resolve, 300, TimeUnit.MILLISECONDS);
        }

        synchronized void resolve() {
            if (over) return;
            long right = rightAnswer(question() + 1);
            List<Seat> playing = remaining();
            boolean anyRight = playing.stream().anyMatch(seat -> seat.answer == right);
            Map<Long, Integer> counts = new ConcurrentHashMap<>();
            for (Seat seat : playing) {
                if (seat.answer != 0) counts.merge(seat.answer, 1, Integer::sum);
                if (seat.answer == right) {
                    seat.score += POINTS;
                } else if (anyRight) {
                    seat.eliminated = true;
                    seat.eliminatedThisRound = true;
                }
            }
            boolean finished = human.eliminated || remaining().size() <= 1 || round + 1 >= QUESTIONS.length;
            JsonArray remainingPlayers = new JsonArray();
            JsonArray eliminatedPlayers = new JsonArray();
            for (Seat seat : seats) (seat.eliminated ? eliminatedPlayers : remainingPlayers).add(seat.toJson(true));
            JsonObject players = new JsonObject();
            players.add("remaining", remainingPlayers);
            players.add("eliminated", eliminatedPlayers);
            JsonArray statistics = new JsonArray();
            for (long answer = 1; answer <= 4; answer++) {
                // every answer of the question, those that no one chose included
                JsonObject stat = new JsonObject();
                stat.addProperty("answer_id", answer);
                stat.addProperty("count", counts.getOrDefault(answer, 0));
                statistics.add(stat);
            }
            JsonObject status = new JsonObject();
            status.addProperty("correct_answer", right);
            status.add("players", players);
            status.addProperty("is_finished", finished);
            status.add("answer_selected_count", statistics);
            connection.send(message("GAME_STATUS", status));
            if (finished) {
                end();
            } else {
                clock.schedule(this::nextQuestion, 4, TimeUnit.SECONDS);
            }
        }

        /** The game's scores go to the season's ranking, once. */
        synchronized void end() {
            if (over) return;
            over = true;
            if (deadline != null) deadline.cancel(false);
            for (Seat seat : seats) scores.merge(seat.id, seat.score, Integer::sum);
        }
    }

    /** The question at the bank's index, with ids that its index gives (question index + 1, answers 1-4). */
    static JsonObject question(int index) {
        JsonObject question = new JsonObject();
        question.addProperty("id", index + 1);
        question.addProperty("text", (String) QUESTIONS[index][0]);
        question.addProperty("category", (String) QUESTIONS[index][1]);
        JsonArray answers = new JsonArray();
        String[] texts = (String[]) QUESTIONS[index][2];
        for (int i = 0; i < texts.length; i++) {
            JsonObject answer = new JsonObject();
            answer.addProperty("id", i + 1);
            answer.addProperty("text", texts[i]);
            answers.add(answer);
        }
        question.add("answers", answers);
        return question;
    }

    /** The id of the right answer of a question. */
    public static long rightAnswer(long questionId) {
        return (int) QUESTIONS[(int) questionId - 1][3] + 1;
    }

    /** The text of the question with that id. */
    public static String text(long questionId) {
        return (String) QUESTIONS[(int) questionId - 1][0];
    }

    /** The question that the player is on now (0 when none is open). */
    public long questionOf(Player player) {
        Game game = games.get(player.id);
        return game == null || game.round < 0 || game.over ? 0 : game.question() + 1;
    }
}
