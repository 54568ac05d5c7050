package gameserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import gameserver.GameServer.Call;
import gameserver.GameServer.Player;
import gameserver.GameServer.Reply;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * The game server stand-in's pic duel (the mode's own server, through a {@link ModeFront}): each player's attempts and
 * the duel's socket. A duel takes an attempt and pairs the player with a bot after a {@link #SEARCH_MILLIS} search
 * (the room screen, which waits for the room's completion, is up by then). Its pictures are plain one-colour
 * images (data URLs that this stand-in draws); the players take turns choosing {@link #ROUNDS} of them out of the
 * {@link #OFFERED} offered ({@link #SELECTION_MILLIS} each; the bot chooses at random, and a player's time running out chooses for
 * them). Each chosen picture is a round's question (which colour it shows); a right answer scores {@link #POINTS},
 * the round ends when both answered or its time is up. The higher score wins; the result's ladder points go to the
 * treasure mine and a win's coins to the inventory. The bot answers right {@link #BOT_RIGHT} of the time.
 * REST (below the front's URL): GET {@code user/{player_id}/config}, GET {@code user/{user_id}/attempts},
 * POST {@code user/{user_id}/attempts/renew}.
 * Socket: sends ROOM_STATUS, IMAGE_SELECTION_STATUS, MATCH_COUNTDOWN, MATCH, MATCH_FINISH and ERROR
 * ({"connection_id", "type", "data"}); reads IMAGE_SELECTED ({question_id}), ANSWER_QUESTION ({question_id,
 * selected_answer_id}) and RIGHT_ANSWER ({question_id}).
 */
public final class PicDuel implements GameServer.Area, ModeFront.Game {

    public static final int ATTEMPTS = 3;
    public static final int ROUNDS = 4;
    public static final int POINTS = 10;
    public static final int WIN_COINS = 20;
    static final double BOT_RIGHT = 0.5;
    static final long SEARCH_MILLIS = 3_000;
    static final long SELECTION_MILLIS = 10_000;
    static final long ROUND_MILLIS = 15_000;
    /** ERROR code of a join without attempts. */
    public static final String NO_ATTEMPTS = "6215";
    /** The pictures: the colour each shows (its name is the right answer). */
    private static final Object[][] COLOURS = {
            {"Red", new Color(0xD32F2F)}, {"Green", new Color(0x388E3C)}, {"Blue", new Color(0x1976D2)},
            {"Yellow", new Color(0xFBC02D)}, {"Purple", new Color(0x7B1FA2)}, {"Orange", new Color(0xF57C00)},
            {"Black", new Color(0x212121)}, {"White", new Color(0xFAFAFA)}, {"Pink", new Color(0xF06292)},
            {"Brown", new Color(0x6D4C41)},
    };
    /** The pictures offered at once (the screen's grid); a chosen one is replaced by the next of the pool. */
    static final int OFFERED = 6;
    private static final String[] CATEGORIES = {"ART", "ENTERTAINMENT", "SCIENCE", "SPORT", "HISTORY", "GEOGRAPHY"};

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "pic duel");
        thread.setDaemon(true);
        return thread;
    });
    private final String[] images = new String[COLOURS.length];
    private GameServer server;
    /** The mode's server, whose URL the app's pic duel setting takes. */
    public ModeFront front;
    /** Each player's attempts left. */
    public final Map<Long, Integer> attempts = new ConcurrentHashMap<>();
    /** Each player's duel results (WON, TIED, LOST), in order. */
    public final Map<Long, List<String>> results = new ConcurrentHashMap<>();
    private final Map<Long, Duel> duels = new ConcurrentHashMap<>();
    private long nextBot = -1;

    @Override
    public void install(GameServer server) {
        this.server = server;
        for (int i = 0; i < COLOURS.length; i++) images[i] = picture((Color) COLOURS[i][1]);
        front = new ModeFront(server, "pic-duel", this);
        server.on("GET", "pic-duel/user/{player_id}/config", call -> {
            if (!owner(call, "player_id")) return Reply.status(403);
            JsonObject config = new JsonObject();
            config.addProperty("server_time_in_millis", System.currentTimeMillis());
            config.add("attempts", attemptsOf(call.player));
            return Reply.json(config);
        });
        server.on("GET", "pic-duel/user/{user_id}/attempts",
                call -> owner(call, "user_id") ? Reply.json(attemptsOf(call.player)) : Reply.status(403));
        server.on("POST", "pic-duel/user/{user_id}/attempts/renew", this::renew);
    }

    private static boolean owner(Call call, String param) {
        return call.player != null && String.valueOf(call.player.id).equals(call.params.get(param));
    }

    /** A plain picture of one colour, as a PNG data URL. */
    private static String picture(Color colour) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, colour.getRGB());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
    }

    private JsonObject attemptsOf(Player player) {
        int available = attempts.computeIfAbsent(player.id, id -> ATTEMPTS);
        JsonObject data = new JsonObject();
        data.addProperty("available", available);
        data.addProperty("total", ATTEMPTS);
        data.addProperty("amount_renewed_by_video", 0);
        data.addProperty("daily_video_rewards_cap", 0);
        long now = System.currentTimeMillis();
        if (available < ATTEMPTS) data.addProperty("reset_time_in_millis", now + TimeUnit.HOURS.toMillis(1));
        data.addProperty("server_time_in_millis", now);
        JsonObject price = new JsonObject();
        price.addProperty("currency", "CREDITS");
        price.addProperty("amount", 1);
        data.add("renewal_price", price);
        return data;
    }

    /** Renewing fills the attempts again for a credit; refused while they are full or the credits are short. */
    private Reply renew(Call call) {
        if (!owner(call, "user_id")) return Reply.status(403);
        if (attempts.computeIfAbsent(call.player.id, id -> ATTEMPTS) >= ATTEMPTS) return Reply.error(400, 6213, "attempts are full");
        Map<String, Integer> inventory = server.area(Inventory.class).of(call.player);
        int credits = inventory.getOrDefault("credits", 0);
        if (credits < 1) return Reply.error(400, 6213, "not enough credits");
        inventory.put("credits", credits - 1);
        attempts.put(call.player.id, ATTEMPTS);
        return Reply.status(204);
    }

    @Override
    public void open(ModeFront.Connection connection) {
        Player player = connection.player;
        int available = attempts.computeIfAbsent(player.id, id -> ATTEMPTS);
        if (available <= 0) {
            JsonObject error = new JsonObject();
            error.addProperty("code", NO_ATTEMPTS);
            connection.send(message(null, "ERROR", error));
            connection.close();
            return;
        }
        attempts.put(player.id, available - 1);
        Duel duel = new Duel(connection);
        duels.put(player.id, duel);
        duel.send("ROOM_STATUS", duel.room(false));
        clock.schedule(duel::opponentJoins, SEARCH_MILLIS, TimeUnit.MILLISECONDS);
    }

    @Override
    public void message(ModeFront.Connection connection, JsonObject message) {
        Duel duel = duels.get(connection.player.id);
        if (duel == null) return;
        JsonObject data = message.getAsJsonObject("data");
        String question = data.get("question_id").getAsString();
        switch (message.get("type").getAsString()) {
            case "IMAGE_SELECTED" -> duel.select(duel.human, question);
            case "ANSWER_QUESTION" -> duel.answer(duel.human, question, data.get("selected_answer_id").getAsString());
            case "RIGHT_ANSWER" -> duel.answer(duel.human, question, String.valueOf(rightAnswer(question)));
            default -> {
            }
        }
    }

    @Override
    public void close(ModeFront.Connection connection) {
        Duel duel = duels.remove(connection.player.id);
        if (duel != null) duel.over = true;
    }

    private String message(String connectionId, String type, JsonElement data) {
        JsonObject message = new JsonObject();
        message.addProperty("connection_id", connectionId);
        message.addProperty("type", type);
        message.add("data", data);
        return gson.toJson(message);
    }

    /** The id of a picture's question: its index + 1. */
    static String questionId(int picture) {
        return String.valueOf(picture + 1);
    }

    /** The right answer of a picture's question: the answers are the colours in order, ids 1 up. */
    public static long rightAnswer(String questionId) {
        return Long.parseLong(questionId);
    }

    private static final class Seat {
        final long id;
        final String name;
        int score;
        String answer;
        String result;

        Seat(long id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private final class Duel {
        final ModeFront.Connection connection;
        final String connectionId;
        final Seat human;
        Seat bot;
        final List<Integer> pool = new ArrayList<>();
        final List<Integer> chosen = new ArrayList<>();
        final int[] slots = new int[OFFERED];
        int next = OFFERED;
        Seat selector;
        int round;
        String question;
        int rightPosition;
        ScheduledFuture<?> deadline;
        volatile boolean over;

        Duel(ModeFront.Connection connection) {
            this.connection = connection;
            connectionId = "pic-duel-" + connection.player.id + "-" + System.nanoTime();
            human = new Seat(connection.player.id, connection.player.username);
            for (int i = 0; i < COLOURS.length; i++) pool.add(i);
            Collections.shuffle(pool, random);
            for (int i = 0; i < OFFERED; i++) slots[i] = pool.get(i);
        }

        void send(String type, JsonElement data) {
            connection.send(message(connectionId, type, data));
        }

        JsonObject player(Seat seat) {
            JsonObject player = new JsonObject();
            player.addProperty("id", String.valueOf(seat.id));
            player.addProperty("username", seat.name);
            player.addProperty("facebook_id", "");
            player.addProperty("league_name", "");
            return player;
        }

        JsonObject room(boolean complete) {
            JsonArray players = new JsonArray();
            players.add(player(human));
            if (bot != null) players.add(player(bot));
            JsonObject data = new JsonObject();
            data.add("players", players);
            data.addProperty("is_complete", complete);
            return data;
        }

        synchronized void opponentJoins() {
            if (over) return;
            long id;
            synchronized (PicDuel.this) {
                id = nextBot--;
            }
            bot = new Seat(id, "Bot " + (random.nextInt(900) + 100));
            send("ROOM_STATUS", room(true));
            selector = random.nextBoolean() ? human : bot;
            clock.schedule(this::selectionStatus, 1, TimeUnit.SECONDS);
        }

        JsonArray pictures(List<Integer> indexes) {
            JsonArray pictures = new JsonArray();
            for (int index : indexes) {
                JsonObject picture = new JsonObject();
                picture.addProperty("question_id", questionId(index));
                picture.addProperty("image_url", images[index]);
                pictures.add(picture);
            }
            return pictures;
        }

        List<Integer> offered() {
            return java.util.Arrays.stream(slots).boxed().toList();
        }

        synchronized void selectionStatus() {
            if (over) return;
            boolean finished = chosen.size() >= ROUNDS;
            List<Integer> offered = offered();
            JsonArray players = new JsonArray();
            players.add(player(human));
            players.add(player(bot));
            JsonObject data = new JsonObject();
            data.addProperty("current_selector_id", String.valueOf(selector.id));
            data.add("players", players);
            data.add("selectable_questions", pictures(offered));
            data.add("next_questions", pictures(pool.subList(next, pool.size())));
            data.add("selected_questions", pictures(chosen));
            data.addProperty("finish_date_in_millis", System.currentTimeMillis() + SELECTION_MILLIS);
            data.addProperty("is_finished", finished);
            send("IMAGE_SELECTION_STATUS", data);
            if (finished) {
                JsonObject countdown = new JsonObject();
                countdown.addProperty("finish_date_in_millis", System.currentTimeMillis() + 3000);
                send("MATCH_COUNTDOWN", countdown);
                clock.schedule(() -> nextRound(null), 3, TimeUnit.SECONDS);
                return;
            }
            Seat turn = selector;
            String fallback = questionId(offered.get(random.nextInt(offered.size())));
            long wait = turn == bot ? 1500 + random.nextInt(1500) : SELECTION_MILLIS;
            deadline = clock.schedule(() -> select(turn, fallback), wait, TimeUnit.MILLISECONDS);
        }

        /** The selector chooses one of the offered pictures; the turn passes to the other player. */
        synchronized void select(Seat seat, String questionId) {
            if (over || seat != selector || chosen.size() >= ROUNDS) return;
            int picture = Integer.parseInt(questionId) - 1;
            if (!offered().contains(picture)) return;
            deadline.cancel(false);
            chosen.add(picture);
            slots[offered().indexOf(picture)] = pool.get(next++);
            selector = seat == human ? bot : human;
            selectionStatus();
        }

        JsonArray scoreboard() {
            JsonArray scoreboard = new JsonArray();
            for (Seat seat : List.of(human, bot)) {
                JsonObject score = new JsonObject();
                score.addProperty("player_id", String.valueOf(seat.id));
                score.addProperty("score", seat.score);
                scoreboard.add(score);
            }
            return scoreboard;
        }

        /** The next round's question, with the summary of the round before (null for the first). */
        synchronized void nextRound(JsonObject previous) {
            if (over) return;
            int picture = chosen.get(round++);
            question = questionId(picture);
            human.answer = null;
            bot.answer = null;
            JsonObject questionData = new JsonObject();
            questionData.addProperty("id", question);
            questionData.addProperty("text", "Which colour is the picture?");
            questionData.addProperty("category", CATEGORIES[picture % CATEGORIES.length]);
            JsonArray answers = new JsonArray();
            List<Integer> options = new ArrayList<>(pool.stream().filter(index -> index != picture).limit(3).toList());
            options.add(picture);
            Collections.sort(options);
            rightPosition = options.indexOf(picture);
            for (int i : options) {
                JsonObject answer = new JsonObject();
                answer.addProperty("id", questionId(i));
                answer.addProperty("text", (String) COLOURS[i][0]);
                answers.add(answer);
            }
            questionData.add("answers", answers);
            long finish = System.currentTimeMillis() + ROUND_MILLIS;
            JsonObject roundData = new JsonObject();
            roundData.addProperty("number", round);
            roundData.addProperty("finish_date_in_millis", finish);
            roundData.add("question", questionData);
            JsonObject data = new JsonObject();
            data.add("scoreboard", scoreboard());
            data.add("round", roundData);
            data.add("previous_round_summary", previous == null ? JsonNull.INSTANCE : previous);
            send("MATCH", data);
            String asked = question;
            String right = String.valueOf(rightAnswer(question));
            String wrong = answers.get(0).getAsJsonObject().get("id").getAsString().equals(right)
                    ? answers.get(1).getAsJsonObject().get("id").getAsString() : answers.get(0).getAsJsonObject().get("id").getAsString();
            clock.schedule(() -> answer(bot, asked, random.nextDouble() < BOT_RIGHT ? right : wrong),
                    2000 + random.nextInt(4000), TimeUnit.MILLISECONDS);
            deadline = clock.schedule(this::endRound, ROUND_MILLIS, TimeUnit.MILLISECONDS);
        }

        synchronized void answer(Seat seat, String questionId, String answerId) {
            if (over || !questionId.equals(question) || seat.answer != null) return;
            seat.answer = answerId;
            if (human.answer != null && bot.answer != null) {
                deadline.cancel(false);
                clock.schedule(this::endRound, 300, TimeUnit.MILLISECONDS);
            }
        }

        synchronized void endRound() {
            if (over || question == null) return;
            String right = String.valueOf(rightAnswer(question));
            JsonArray results = new JsonArray();
            for (Seat seat : List.of(human, bot)) {
                seat.result = seat.answer == null ? "TIMEOUT" : seat.answer.equals(right) ? "CORRECT" : "INCORRECT";
                if (seat.result.equals("CORRECT")) seat.score += POINTS;
                JsonObject result = new JsonObject();
                result.addProperty("player_id", String.valueOf(seat.id));
                result.addProperty("answer_result", seat.result);
                result.addProperty("selected_answer_id", seat.answer);
                results.add(result);
            }
            JsonObject summary = new JsonObject();
            summary.addProperty("question_id", question);
            summary.addProperty("correct_answer_id", right);
            summary.add("result", results);
            question = null;
            if (round < ROUNDS) {
                clock.schedule(() -> nextRound(summary), 2, TimeUnit.SECONDS);
            } else {
                finish();
            }
        }

        void finish() {
            over = true;
            JsonArray results = new JsonArray();
            for (Seat seat : List.of(human, bot)) {
                Seat other = seat == human ? bot : human;
                String result = seat.score > other.score ? "WON" : seat.score == other.score ? "TIED" : "LOST";
                int ladder = result.equals("WON") ? 10 : result.equals("TIED") ? 1 : -6;
                JsonArray rewards = new JsonArray();
                if (result.equals("WON")) rewards.add(reward("COINS", WIN_COINS));
                rewards.add(reward("LADDER_POINTS", ladder));
                JsonObject data = new JsonObject();
                data.addProperty("player_id", String.valueOf(seat.id));
                data.addProperty("score", seat.score);
                data.addProperty("result", result);
                data.add("rewards", rewards);
                results.add(data);
                if (seat == human) {
                    results(human.id).add(result);
                    server.area(TreasureMine.class).addPoints(connection.player, ladder);
                    if (result.equals("WON")) server.area(Inventory.class).of(connection.player).merge("coins", WIN_COINS, Integer::sum);
                }
            }
            JsonObject data = new JsonObject();
            data.add("results", results);
            send("MATCH_FINISH", data);
        }
    }

    private List<String> results(long player) {
        return results.computeIfAbsent(player, id -> Collections.synchronizedList(new ArrayList<>()));
    }

    private static JsonObject reward(String type, int amount) {
        JsonObject reward = new JsonObject();
        reward.addProperty("type", type);
        reward.addProperty("amount", amount);
        return reward;
    }

    /** The question of the round that the player is on now (null when none is open). */
    public String questionOf(Player player) {
        Duel duel = duels.get(player.id);
        return duel == null || duel.over ? null : duel.question;
    }

    /** The place (0-3) of the right answer among the answers of the player's round. */
    public int rightPosition(Player player) {
        return duels.get(player.id).rightPosition;
    }

    /** Whether it is the player's turn to choose a picture now. */
    public boolean choosing(Player player) {
        Duel duel = duels.get(player.id);
        return duel != null && !duel.over && duel.selector == duel.human && duel.chosen.size() < ROUNDS && duel.question == null;
    }
}
