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
import java.util.concurrent.TimeUnit;

/**
 * The game server stand-in's tug of war (the mode's own server: its attempts and its game socket, through a
 * {@link ModeFront}). A game is two teams of two: the player with a bot against two bots, which join the room
 * when the player connects. The room counts down and the game starts; each player gets a question and, on each
 * answer, a result and the next one. The bots answer on their own clock, right or wrong at random. A correct
 * answer adds {@link #CORRECT} to its player, a wrong one {@link #INCORRECT} (never below zero), as the app counts
 * them; the game ends when a team leads by {@link #LEAD} or the time is up, and the ladder (the treasure mine)
 * gets the points of the result. Joining takes one of the player's attempts.
 * REST (below the front's URL): GET {@code user/{userId}/attempts}, POST {@code user/{userId}/attempts/renew}.
 * Socket: sends ROOM_STATUS, COUNTDOWN, START_GAME, QUESTION_RESULT, GAME_FINISHED and ERROR ({"type", "data"});
 * reads ANSWER_QUESTION ({question_id, selected_answer}) and RIGHT_ANSWER ({question_id}).
 */
public final class TugOfWar implements GameServer.Area, ModeFront.Game {

    public static final int ATTEMPTS = 3;
    public static final int CORRECT = 10;
    public static final int INCORRECT = -5;
    public static final int LEAD = 40;
    static final long GAME_MILLIS = 60_000;
    /** The question bank: text, category, the four answers, the index of the right one. */
    private static final Object[][] QUESTIONS = {
            {"How many legs has a spider?", "SCIENCE", new String[]{"Six", "Eight", "Ten", "Four"}, 1},
            {"Which is the largest ocean?", "GEOGRAPHY", new String[]{"Atlantic", "Indian", "Pacific", "Arctic"}, 2},
            {"Who painted the Mona Lisa?", "ART", new String[]{"Leonardo", "Picasso", "Dali", "Goya"}, 0},
            {"How many players has a football team on the field?", "SPORT", new String[]{"Nine", "Ten", "Twelve", "Eleven"}, 3},
            {"In which year did the Second World War end?", "HISTORY", new String[]{"1945", "1939", "1950", "1918"}, 0},
            {"Which planet is called the red planet?", "SCIENCE", new String[]{"Venus", "Mars", "Jupiter", "Saturn"}, 1},
            {"What is the capital of Italy?", "GEOGRAPHY", new String[]{"Milan", "Naples", "Rome", "Turin"}, 2},
            {"How many strings has a violin?", "ENTERTAINMENT", new String[]{"Four", "Five", "Six", "Three"}, 0},
    };

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "tug of war");
        thread.setDaemon(true);
        return thread;
    });
    private GameServer server;
    /** The mode's server, whose URL the app's tug of war setting takes. */
    public ModeFront front;
    /** Each player's attempts left. */
    public final Map<Long, Integer> attempts = new ConcurrentHashMap<>();
    private final Map<Long, Game> games = new ConcurrentHashMap<>();

    @Override
    public void install(GameServer server) {
        this.server = server;
        front = new ModeFront(server, "tug-of-war", this);
        server.on("GET", "tug-of-war/user/{userId}/attempts", call -> owner(call) ? Reply.json(attemptsOf(call.player)) : Reply.status(403));
        server.on("POST", "tug-of-war/user/{userId}/attempts/renew", this::renew);
    }

    private static boolean owner(Call call) {
        return call.player != null && String.valueOf(call.player.id).equals(call.params.get("userId"));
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

    /** Renewing fills the attempts again; it is refused while they are full. */
    private Reply renew(Call call) {
        if (!owner(call)) return Reply.status(403);
        if (attempts.computeIfAbsent(call.player.id, id -> ATTEMPTS) >= ATTEMPTS) {
            return Reply.error(400, 400, "attempts are full");
        }
        attempts.put(call.player.id, ATTEMPTS);
        return Reply.status(204);
    }

    @Override
    public void open(ModeFront.Connection connection) {
        Player player = connection.player;
        int available = attempts.computeIfAbsent(player.id, id -> ATTEMPTS);
        if (available <= 0) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 402);
            connection.send(message("ERROR", error));
            connection.close();
            return;
        }
        attempts.put(player.id, available - 1);
        Game game = new Game(connection);
        games.put(player.id, game);
        connection.send(message("ROOM_STATUS", game.teams()));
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
            game.answer(game.human, question, data.get("selected_answer").getAsLong());
        } else if (type.equals("RIGHT_ANSWER")) {
            game.answer(game.human, question, -1);
        }
    }

    @Override
    public void close(ModeFront.Connection connection) {
        Game game = games.remove(connection.player.id);
        if (game != null) game.over = true;
    }

    private String message(String type, Object data) {
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        message.add("data", gson.toJsonTree(data));
        return gson.toJson(message);
    }

    /** A seat of the game: the player or a bot, with its score and current question. */
    private static final class Seat {
        final long id;
        final String name;
        int score;
        int question;
        boolean bot;

        Seat(long id, String name, boolean bot) {
            this.id = id;
            this.name = name;
            this.bot = bot;
        }

        JsonObject toJson() {
            JsonObject seat = new JsonObject();
            seat.addProperty("id", id);
            seat.addProperty("name", name);
            seat.addProperty("score", score);
            return seat;
        }
    }

    private final class Game {
        final ModeFront.Connection connection;
        final Seat human;
        final List<Seat> team1 = new ArrayList<>();
        final List<Seat> team2 = new ArrayList<>();
        long finishTime;
        int nextQuestion;
        volatile boolean started;
        volatile boolean over;

        Game(ModeFront.Connection connection) {
            this.connection = connection;
            human = new Seat(connection.player.id, connection.player.username, false);
            team1.add(human);
        }

        JsonObject teams() {
            JsonArray teams = new JsonArray();
            for (List<Seat> team : List.of(team1, team2)) {
                JsonArray players = new JsonArray();
                team.forEach(seat -> players.add(seat.toJson()));
                JsonObject data = new JsonObject();
                data.add("players", players);
                teams.add(data);
            }
            JsonObject data = new JsonObject();
            data.add("teams", teams);
            return data;
        }

        synchronized void fillRoom() {
            if (over) return;
            long bots = -human.id * 10;
            team1.add(new Seat(bots - 1, "Bot " + (random.nextInt(900) + 100), true));
            team2.add(new Seat(bots - 2, "Bot " + (random.nextInt(900) + 100), true));
            team2.add(new Seat(bots - 3, "Bot " + (random.nextInt(900) + 100), true));
            connection.send(message("ROOM_STATUS", teams()));
            connection.send(message("COUNTDOWN", new JsonObject()));
            clock.schedule(this::start, 3, TimeUnit.SECONDS);
        }

        synchronized void start() {
            if (over) return;
            started = true;
            long now = System.currentTimeMillis();
            finishTime = now + GAME_MILLIS;
            JsonArray questions = new JsonArray();
            for (Seat seat : seats()) {
                seat.question = nextQuestion++ % QUESTIONS.length;
                JsonObject playerQuestion = new JsonObject();
                playerQuestion.addProperty("player_id", seat.id);
                playerQuestion.add("question", question(seat.question));
                questions.add(playerQuestion);
            }
            JsonObject points = new JsonObject();
            points.addProperty("correct_answer", CORRECT);
            points.addProperty("incorrect_answer", INCORRECT);
            JsonObject configuration = new JsonObject();
            configuration.addProperty("finish_time_in_millis", finishTime);
            configuration.addProperty("server_time_in_millis", now);
            configuration.add("points", points);
            JsonObject data = new JsonObject();
            data.add("questions", questions);
            data.add("configuration", configuration);
            connection.send(message("START_GAME", data));
            for (Seat seat : seats()) {
                if (seat.bot) clock.schedule(() -> botAnswers(seat), 1500 + random.nextInt(1500), TimeUnit.MILLISECONDS);
            }
            clock.schedule(this::finish, GAME_MILLIS, TimeUnit.MILLISECONDS);
        }

        List<Seat> seats() {
            List<Seat> seats = new ArrayList<>(team1);
            seats.addAll(team2);
            return seats;
        }

        void botAnswers(Seat bot) {
            if (over) return;
            int right = (int) QUESTIONS[bot.question][3];
            answer(bot, bot.question + 1, random.nextBoolean() ? right + 1 : (right + 1) % 4 + 1);
            clock.schedule(() -> botAnswers(bot), 1500 + random.nextInt(1500), TimeUnit.MILLISECONDS);
        }

        /** A seat answers its current question (answer -1: the right answer power-up). */
        synchronized void answer(Seat seat, long questionId, long answer) {
            if (!started || over || questionId != seat.question + 1) return;
            long right = (int) QUESTIONS[seat.question][3] + 1;
            boolean correct = answer == -1 || answer == right;
            int points = correct ? CORRECT : INCORRECT;
            if (seat.score + points >= 0) seat.score += points;
            seat.question = nextQuestion++ % QUESTIONS.length;
            JsonObject answered = new JsonObject();
            answered.addProperty("question_id", questionId);
            answered.addProperty("correct_answer", right);
            answered.addProperty("is_correct", correct);
            JsonObject data = new JsonObject();
            data.addProperty("player_id", seat.id);
            data.add("answered_question", answered);
            data.add("next_question", question(seat.question));
            connection.send(message("QUESTION_RESULT", data));
            if (Math.abs(score(team1) - score(team2)) >= LEAD) finish();
        }

        synchronized void finish() {
            if (over) return;
            over = true;
            int lead = score(team1) - score(team2);
            int ladder = lead > 0 ? 10 : lead == 0 ? 1 : -6;
            server.area(TreasureMine.class).addPoints(connection.player, ladder);
            JsonObject reward = new JsonObject();
            reward.addProperty("type", "COINS");
            reward.addProperty("amount", lead > 0 ? 20 : lead == 0 ? 5 : 0);
            JsonArray rewards = new JsonArray();
            rewards.add(reward);
            JsonObject playerRewards = new JsonObject();
            playerRewards.addProperty("player_id", human.id);
            playerRewards.add("rewards", rewards);
            JsonArray allRewards = new JsonArray();
            allRewards.add(playerRewards);
            JsonObject data = teams();
            data.add("player_rewards", allRewards);
            connection.send(message("GAME_FINISHED", data));
        }
    }

    private static int score(List<Seat> team) {
        return team.stream().mapToInt(seat -> seat.score).sum();
    }

    /** The question at the bank's index, with ids that its index gives (question index + 1, answers 1-4). */
    private static JsonObject question(int index) {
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

    /** The id of the question that the player is on now (0 before the game starts). */
    public long questionOf(Player player) {
        Game game = games.get(player.id);
        return game == null || !game.started ? 0 : game.human.question + 1;
    }

    /** The id of the right answer of a question (for a test that answers as a player who knows it). */
    public static long rightAnswer(long questionId) {
        return (int) QUESTIONS[(int) questionId - 1][3] + 1;
    }
}
