package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import gameserver.GameServer.Call;
import gameserver.GameServer.Player;
import gameserver.GameServer.Reply;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The game server stand-in's classic games (part of the game server's stand-in): a game against a friend
 * ({@code users/{id}/games}, {@code .../games/{gameId}}, its answers {@code .../v2/answers}, its actions and the
 * wheel, as datasource/RetrofitClassicModeClient and classic/single/infrastructure/ApiClassicGameService name
 * them), the ratings of its questions ({@code .../v3/question-rating}: each player's vote on a question of the game)
 * and the bonus roulette v2 after a turn ({@code .../v2/bonus}, {@code .../v2/bonus/request}).
 * It keeps each game's turns, charges and crowns, and deals each spin's questions from its own question
 * bank (one made-up question per deal, with its right answer), so that it decides each answer itself.
 * A right answer gives a charge (a crown question at three) and the turn goes on; a right crown question
 * wins that category's crown, six crowns win the game; a wrong answer passes the turn. A crown spin when both
 * players hold crowns also offers the duel (one question, as the app's duel screen asks it): a right answer takes
 * a crown of the opponent's, a wrong one hands the opponent a crown of the challenger's and passes the turn.
 * The opponent plays its own turns, when the player next asks for the game (its page, or a new game against
 * that friend, which gives the game they are playing): it answers right two times in three, picks a crown
 * question's category at random and never duels.
 */
public final class Classic implements GameServer.Area {

    static final String[] CATEGORIES = {"SPORTS", "ARTS", "HISTORY", "SCIENCE", "ENTERTAINMENT", "GEOGRAPHY"};
    private static final int MAX_CHARGES = 3;
    private static final int WIN_REWARD = 20;

    /** What a player's games count (the profile's statistics and achievements read it). */
    static final class Record {
        int won;
        int lost;
        int crowns;
        final Map<String, int[]> answers = new ConcurrentHashMap<>();
    }

    static final class Question {
        final int id;
        final long game;
        final String category;
        final int correct;
        /** Each player's vote on the question (POSITIVE or NEGATIVE), by player id. */
        final Map<Long, String> votes = new ConcurrentHashMap<>();

        Question(int id, long game, String category, int correct) {
            this.id = id;
            this.game = game;
            this.category = category;
            this.correct = correct;
        }
    }

    static final class Game {
        final long id;
        final long[] players;
        final String language;
        final long created = System.currentTimeMillis();
        final int[] charges = new int[2];
        final List<List<String>> crowns = List.of(new ArrayList<>(), new ArrayList<>());
        final int[][] answered = new int[2][2];
        int turn;
        int round = 1;
        int version;
        String status = "ACTIVE";
        String endedReason;
        long ended;
        int winner = -1;
        int bonusSeat = -1;
        String spinType;
        final List<Question> spin = new ArrayList<>();
        Question duel;
        final Random random;

        Game(long id, long[] players, String language) {
            this.id = id;
            this.players = players;
            this.language = language;
            this.random = new Random(id);
        }

        int seat(long playerId) {
            return players[0] == playerId ? 0 : players[1] == playerId ? 1 : -1;
        }
    }

    private final Map<Long, Game> games = new ConcurrentHashMap<>();
    private final Map<Long, Record> records = new ConcurrentHashMap<>();
    private final Map<Integer, Question> questions = new ConcurrentHashMap<>();
    private final AtomicLong nextGame = new AtomicLong(5000);
    private int nextQuestion = 100;
    private GameServer server;

    @Override
    public void install(GameServer server) {
        this.server = server;
        server.on("POST", "users/{userId}/games", this::newGame);
        server.on("GET", "users/{userId}/games/{gameId}", call -> withGame(call, game -> {
            opponentPlays(game, game.seat(call.player.id));
            return Reply.json(render(game, call.player.id));
        }));
        server.on("POST", "users/{userId}/games/{gameId}/v2/answers", call -> withGame(call, game -> answer(game, call)));
        server.on("POST", "users/{userId}/games/{gameId}/actions", call -> withGame(call, game -> action(game, call)));
        server.on("POST", "users/{userId}/games/{gameId}/wheel", call -> withGame(call, game -> {
            if (!myTurn(game, call.player.id)) return Reply.error(400, 400, "not your turn");
            deal(game);
            return Reply.json(render(game, call.player.id));
        }));
        server.on("POST", "users/{userId}/games/{gameId}/v3/question-rating", call -> withGame(call, game -> rate(game, call)));
        server.on("GET", "users/{userId}/games/{gameId}/v2/bonus", call -> withGame(call, game -> Reply.json(bonus(game, call.player.id))));
        server.on("POST", "users/{userId}/games/{gameId}/v2/bonus/request", call -> withGame(call, game -> bonusRequest(game, call)));
    }

    Record record(long playerId) {
        return records.computeIfAbsent(playerId, id -> new Record());
    }

    /** The player's vote on the question (POSITIVE or NEGATIVE), or null. */
    public String vote(long questionId, long playerId) {
        Question question = questions.get((int) questionId);
        return question == null ? null : question.votes.get(playerId);
    }

    private interface GameReply {
        Reply answer(Game game);
    }

    private Reply withGame(Call call, GameReply reply) {
        Game game = games.get(Long.parseLong(call.params.get("gameId")));
        if (game == null || game.seat(call.player.id) < 0) return Reply.error(404, 404, "no such game");
        synchronized (game) {
            return reply.answer(game);
        }
    }

    private static boolean myTurn(Game game, long playerId) {
        return "ACTIVE".equals(game.status) && game.seat(playerId) == game.turn;
    }

    /** A game against the friend that the request names, in the language it asks for; the caller plays first. */
    private Reply newGame(Call call) {
        JsonObject request = call.json();
        JsonElement opponentId = request.has("opponent") ? request.getAsJsonObject("opponent").get("id") : null;
        Player opponent = opponentId == null ? null : server.player(opponentId.getAsLong());
        if (opponent == null) return Reply.error(404, 404, "no such opponent");
        if (opponent.id == call.player.id) return Reply.error(400, 400, "a player can't play against themselves");
        if (!request.has("language")) return Reply.error(400, 400, "no language");
        for (Game running : games.values()) {
            synchronized (running) {
                if ("ACTIVE".equals(running.status) && running.seat(call.player.id) >= 0 && running.seat(opponent.id) >= 0) {
                    opponentPlays(running, running.seat(call.player.id));
                    return Reply.json(render(running, call.player.id));
                }
            }
        }
        Game game = new Game(nextGame.incrementAndGet(), new long[]{call.player.id, opponent.id},
                request.get("language").getAsString());
        games.put(game.id, game);
        deal(game);
        publish(game);
        return Reply.json(render(game, call.player.id));
    }

    /**
     * The spin of the player whose turn it is: a crown question at full charges or on the wheel's crown, with the
     * duel's question when both players hold crowns.
     */
    private void deal(Game game) {
        game.spin.clear();
        game.duel = null;
        List<String> open = new ArrayList<>();
        for (String category : CATEGORIES) {
            if (!game.crowns.get(game.turn).contains(category)) open.add(category);
        }
        if (game.charges[game.turn] >= MAX_CHARGES || game.random.nextInt(CATEGORIES.length + 1) == CATEGORIES.length) {
            game.spinType = "CROWN";
            for (String category : open) game.spin.add(question(game, category));
            if (!game.crowns.get(0).isEmpty() && !game.crowns.get(1).isEmpty()) {
                game.duel = question(game, CATEGORIES[game.random.nextInt(CATEGORIES.length)]);
            }
        } else {
            game.spinType = "NORMAL";
            game.spin.add(question(game, CATEGORIES[game.random.nextInt(CATEGORIES.length)]));
        }
    }

    private synchronized Question question(Game game, String category) {
        Question question = new Question(++nextQuestion, game.id, category, game.random.nextInt(4));
        questions.put(question.id, question);
        return question;
    }

    private Reply answer(Game game, Call call) {
        int seat = game.seat(call.player.id);
        if (!myTurn(game, call.player.id)) return Reply.error(400, 400, "not your turn");
        JsonObject list = call.json();
        JsonArray answers = list.has("answers") ? list.getAsJsonArray("answers") : new JsonArray();
        if (answers.size() == 0) return Reply.error(400, 400, "no answer");
        JsonObject answer = answers.get(0).getAsJsonObject();
        Question question = questions.get(answer.get("id").getAsInt());
        boolean duel = list.has("type") && "DUEL".equals(list.get("type").getAsString());
        if (question == null || (duel ? game.duel != question : game.spin.stream().noneMatch(q -> q.id == question.id))) {
            return Reply.error(400, 400, "that question is not this turn's");
        }
        boolean right = answer.get("answer").getAsInt() == question.correct;
        JsonArray events = new JsonArray();
        if (duel) {
            events.add(duel(game, seat, question, right));
        } else {
            judge(game, seat, question, right);
        }
        publish(game);
        return Reply.json(render(game, call.player.id, events));
    }

    /**
     * The player's votes on questions of the game (a new vote replaces the player's last one); none is kept if one
     * names another game's question or an unknown vote. No body: the app reads only the status.
     */
    private Reply rate(Game game, Call call) {
        JsonObject request = call.json();
        JsonArray ratings = request.has("question-ratings") ? request.getAsJsonArray("question-ratings") : new JsonArray();
        Map<Question, String> votes = new LinkedHashMap<>();
        for (JsonElement element : ratings) {
            JsonObject rating = element.getAsJsonObject();
            Question question = questions.get(rating.get("id").getAsInt());
            String vote = rating.get("vote").getAsString();
            if (question == null || question.game != game.id) return Reply.error(400, 400, "that question is not this game's");
            if (!"POSITIVE".equals(vote) && !"NEGATIVE".equals(vote)) return Reply.error(400, 400, "unknown vote " + vote);
            votes.put(question, vote);
        }
        votes.forEach((question, vote) -> question.votes.put(call.player.id, vote));
        return Reply.status(204);
    }

    /** A question of the spin answered by the player in the seat: charges, crowns, the end, the turn. */
    private void judge(Game game, int seat, Question question, boolean right) {
        count(game, seat, question, right);
        boolean crown = "CROWN".equals(game.spinType);
        if (crown) game.charges[seat] = 0;
        if (right && crown) {
            game.crowns.get(seat).add(question.category);
            record(game.players[seat]).crowns++;
        } else if (right) {
            game.charges[seat] = Math.min(MAX_CHARGES, game.charges[seat] + 1);
        }
        next(game, seat, right);
    }

    private void count(Game game, int seat, Question question, boolean right) {
        int[] counts = record(game.players[seat]).answers.computeIfAbsent(question.category, c -> new int[2]);
        counts[right ? 0 : 1]++;
        game.answered[seat][right ? 0 : 1]++;
    }

    /** After an answer: six crowns end the game; a right answer goes on; a wrong one passes the turn. */
    private void next(Game game, int seat, boolean right) {
        if (game.crowns.get(seat).size() == CATEGORIES.length) {
            end(game, seat);
        } else if (game.crowns.get(1 - seat).size() == CATEGORIES.length) {
            end(game, 1 - seat);
        } else if (right) {
            deal(game);
        } else {
            game.bonusSeat = seat;
            if (seat == 1) game.round++;
            game.turn = 1 - seat;
            deal(game);
        }
        game.version++;
    }

    /**
     * The duel's answer: the challenger asks for a crown of the opponent's (one it lacks) and offers one of its own
     * (one the opponent lacks); right takes the one asked for, wrong hands over the one offered and passes the turn.
     * Gives the challenger's DUEL_ENDED event (the opponent does not answer: its score is 0).
     */
    private JsonObject duel(Game game, int seat, Question question, boolean right) {
        count(game, seat, question, right);
        List<String> mine = game.crowns.get(seat);
        List<String> theirs = game.crowns.get(1 - seat);
        String requested = theirs.stream().filter(c -> !mine.contains(c)).findFirst().orElse(theirs.get(0));
        String offered = mine.stream().filter(c -> !theirs.contains(c)).findFirst().orElse(mine.get(0));
        game.charges[seat] = 0;
        if (right && !mine.contains(requested)) {
            theirs.remove(requested);
            mine.add(requested);
            record(game.players[seat]).crowns++;
        } else if (!right && !theirs.contains(offered)) {
            mine.remove(offered);
            theirs.add(offered);
        }
        JsonObject event = new JsonObject();
        event.addProperty("type", "DUEL_ENDED");
        event.addProperty("challengerScore", right ? 1 : 0);
        event.addProperty("challengedScore", 0);
        event.addProperty("requestedCrown", requested);
        event.addProperty("offeredCrown", offered);
        event.addProperty("me", "CHALLENGER");
        event.addProperty("win", right);
        next(game, seat, right);
        return event;
    }

    /**
     * The opponent of the player in the seat plays its turn, if it is its turn: each question of its spin right
     * two times in three (a crown spin's question of a category drawn at random), until a wrong answer or the end.
     */
    private void opponentPlays(Game game, int seat) {
        int opponent = 1 - seat;
        if (!"ACTIVE".equals(game.status) || game.turn != opponent) return;
        while ("ACTIVE".equals(game.status) && game.turn == opponent) {
            judge(game, opponent, game.spin.get(game.random.nextInt(game.spin.size())), game.random.nextInt(3) < 2);
        }
        if (game.bonusSeat == opponent) game.bonusSeat = -1;
        publish(game);
    }

    /** RESIGN ends the game for the other player; REJECT (by the invited player) ends it unplayed. */
    private Reply action(Game game, Call call) {
        String action = call.string("action");
        int seat = game.seat(call.player.id);
        if (!"ACTIVE".equals(game.status)) return Reply.error(400, 400, "the game is over");
        if ("RESIGN".equals(action)) {
            end(game, 1 - seat);
            game.endedReason = "RESIGNED";
        } else if ("REJECT".equals(action) && seat == 1) {
            end(game, -1);
            game.endedReason = "REJECTED";
        } else {
            return Reply.error(400, 400, "unknown action " + action);
        }
        publish(game);
        return Reply.json(render(game, call.player.id));
    }

    private void end(Game game, int winner) {
        game.status = "ENDED";
        game.endedReason = "NORMAL";
        game.ended = System.currentTimeMillis();
        game.winner = winner;
        game.spin.clear();
        if (winner >= 0) {
            record(game.players[winner]).won++;
            record(game.players[1 - winner]).lost++;
            Map<String, Integer> inventory = server.area(Inventory.class).of(server.player(game.players[winner]));
            inventory.merge("coins", WIN_REWARD, Integer::sum);
        }
    }

    /** The bonus roulette v2's seven prizes (type, quantity), one of which a spin wins. */
    private static final String[][] BONUS_PRIZES = {{"COINS", "10"}, {"LIVES", "1"}, {"GEMS", "1"}, {"COINS", "20"},
            {"EMPTY", "0"}, {"COINS", "30"}, {"LIVES", "2"}};

    /** The roulette of the player whose turn just ended, once a turn; none (an empty answer) otherwise. */
    private JsonObject bonus(Game game, long playerId) {
        JsonObject roulette = new JsonObject();
        if (game.bonusSeat != game.seat(playerId)) return roulette;
        roulette.addProperty("type", "FREE");
        roulette.addProperty("skin", "ORIGINAL");
        roulette.addProperty("boost_available", false);
        JsonArray rewards = new JsonArray();
        for (int i = 0; i < BONUS_PRIZES.length; i++) rewards.add(prize(i));
        roulette.add("possible_rewards", rewards);
        return roulette;
    }

    private static JsonObject prize(int index) {
        JsonObject reward = new JsonObject();
        reward.addProperty("type", BONUS_PRIZES[index][0]);
        reward.addProperty("quantity", Integer.parseInt(BONUS_PRIZES[index][1]));
        JsonObject prize = new JsonObject();
        prize.addProperty("id", index + 1);
        prize.add("reward", reward);
        return prize;
    }

    /** The spin: the prize is drawn here and added to the player's inventory. */
    private Reply bonusRequest(Game game, Call call) {
        if (game.bonusSeat != game.seat(call.player.id)) return Reply.error(400, 400, "no bonus for this turn");
        game.bonusSeat = -1;
        int index = game.random.nextInt(BONUS_PRIZES.length);
        if (!"EMPTY".equals(BONUS_PRIZES[index][0])) {
            server.area(Inventory.class).of(call.player)
                    .merge(BONUS_PRIZES[index][0].toLowerCase(), Integer.parseInt(BONUS_PRIZES[index][1]), Integer::sum);
        }
        return Reply.json(prize(index));
    }

    /** Each player's dashboard holds the game as that player sees it. */
    private void publish(Game game) {
        Dashboard dashboard = server.area(Dashboard.class);
        for (long playerId : game.players) {
            Player player = server.player(playerId);
            List<JsonObject> list = dashboard.gamesOf(player);
            list.removeIf(entry -> entry.get("id").getAsLong() == game.id);
            list.add(render(game, playerId));
        }
    }

    private JsonObject user(long playerId) {
        Player player = server.player(playerId);
        JsonObject user = player.toJson();
        user.remove("email");
        return user;
    }

    private JsonObject playerInfo(Game game, int seat) {
        JsonObject info = new JsonObject();
        info.addProperty("charges", game.charges[seat]);
        JsonArray crowns = new JsonArray();
        game.crowns.get(seat).forEach(crowns::add);
        info.add("crowns", crowns);
        return info;
    }

    private static JsonObject questionJson(Question question) {
        JsonObject json = new JsonObject();
        json.addProperty("id", question.id);
        json.addProperty("category", question.category);
        json.addProperty("text", "Question " + question.id + " (" + question.category.toLowerCase() + ")");
        JsonArray answers = new JsonArray();
        for (int i = 0; i < 4; i++) answers.add("Answer " + (char) ('A' + i));
        json.add("answers", answers);
        json.addProperty("correctAnswer", question.correct);
        json.addProperty("questionType", "NORMAL");
        return json;
    }

    JsonObject render(Game game, long viewerId) {
        return render(game, viewerId, new JsonArray());
    }

    /** The game as the app's GameDTO reads it, for the given player, with the events of its last answer. */
    JsonObject render(Game game, long viewerId, JsonArray events) {
        int seat = game.seat(viewerId);
        JsonObject json = new JsonObject();
        json.addProperty("id", game.id);
        json.addProperty("languageCode", game.language);
        json.addProperty("roundNumber", game.round);
        json.addProperty("statusVersion", game.version);
        json.add("opponent", user(game.players[1 - seat]));
        json.add("gameOpponentDto", user(game.players[1 - seat]));
        json.addProperty("opponentType", "FRIEND");
        json.addProperty("gameStatus", game.status);
        json.addProperty("myPlayerNumber", seat + 1);
        json.add("myPlayerInfo", playerInfo(game, seat));
        json.add("opponentPlayerInfo", playerInfo(game, 1 - seat));
        json.addProperty("myTurn", myTurn(game, viewerId));
        json.addProperty("created", GameServer.date(game.created));
        json.add("events", events);
        json.addProperty("bonusRouletteAvailable", game.bonusSeat == seat && !myTurn(game, viewerId));
        JsonArray available = new JsonArray();
        for (String category : CATEGORIES) {
            if (!game.crowns.get(seat).contains(category)) available.add(category);
        }
        json.add("availableCrowns", available);
        String subStatus;
        if ("ENDED".equals(game.status)) {
            json.addProperty("endedReason", game.endedReason);
            json.addProperty("endedDate", GameServer.date(game.ended));
            subStatus = game.winner < 0 ? null : "P" + (game.winner + 1) + "_WON";
            if (game.winner == seat) json.addProperty("coinReward", WIN_REWARD);
        } else {
            subStatus = "P" + (game.turn + 1) + (game.round == 1 ? "_PLAYING_FIRST_TURN" : "_PLAYING_TURN");
        }
        if (subStatus != null) json.addProperty("subStatus", subStatus);
        if (myTurn(game, viewerId)) {
            json.addProperty("questionType", game.spinType);
            JsonObject spin = new JsonObject();
            spin.addProperty("type", game.spinType);
            JsonArray spinQuestions = new JsonArray();
            for (Question question : game.spin) {
                JsonObject spinQuestion = new JsonObject();
                spinQuestion.add("question", questionJson(question));
                spinQuestions.add(spinQuestion);
            }
            spin.add("questions", spinQuestions);
            JsonArray spins = new JsonArray();
            spins.add(spin);
            if (game.duel != null) {
                JsonObject duel = new JsonObject();
                duel.addProperty("type", "DUEL");
                JsonObject duelQuestion = new JsonObject();
                duelQuestion.add("question", questionJson(game.duel));
                JsonArray duelQuestions = new JsonArray();
                duelQuestions.add(duelQuestion);
                duel.add("questions", duelQuestions);
                spins.add(duel);
            }
            JsonObject spinsData = new JsonObject();
            spinsData.add("spins", spins);
            json.add("spinsData", spinsData);
        }
        JsonObject statistics = new JsonObject();
        for (int s = 0; s < 2; s++) {
            JsonObject player = new JsonObject();
            player.addProperty("correctAnswers", game.answered[s][0]);
            player.addProperty("incorrectAnswers", game.answered[s][1]);
            player.addProperty("questionsAnswered", game.answered[s][0] + game.answered[s][1]);
            player.addProperty("crownsWon", game.crowns.get(s).size());
            statistics.add(s == 0 ? "playerOneStatistics" : "playerTwoStatistics", player);
        }
        json.add("statistics", statistics);
        return json;
    }
}
