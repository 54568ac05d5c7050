/*
 * Handles a start-game socket message by parsing its data with Gson into the private StartGameData
 * tree, mapping that tree into domain objects through StartGameAction, and passing the result to
 * the injected StartGame. Parsing and mapping both run inside one try block, so a malformed or
 * incomplete payload is logged and handed to NewError and never escapes handle. The data classes
 * match the snake_case JSON keys through SerializedName and only expose getters; nothing in this
 * file builds them by hand.
 */
package com.drabenex.preguntados.teamrush.v1.infrastructure.service.connection.handler;

import com.drabenex.preguntados.teamrush.v1.core.action.server.StartGame;
import com.drabenex.preguntados.teamrush.v1.core.domain.Configuration;
import com.drabenex.preguntados.teamrush.v1.core.domain.PlayerId;
import com.drabenex.preguntados.teamrush.v1.core.domain.PlayerQuestion;
import com.drabenex.preguntados.teamrush.v1.core.domain.Points;
import com.drabenex.preguntados.teamrush.v1.core.domain.Question;
import com.drabenex.preguntados.teamrush.v1.error.action.NewError;
import com.drabenex.preguntados.teamrush.v1.infrastructure.error.ErrorExtensionsKt;
import com.drabenex.preguntados.teamrush.v1.infrastructure.service.EventDataParser;
import com.drabenex.preguntados.teamrush.v1.infrastructure.service.connection.handler.data.AnswerData;
import com.drabenex.preguntados.teamrush.v1.infrastructure.service.connection.handler.data.PlayerQuestionData;
import com.drabenex.preguntados.teamrush.v1.infrastructure.service.connection.handler.data.QuestionData;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class StartGameHandler implements MessageHandler {
    private final StartGame startGame;
    private final NewError newError;

    public StartGameHandler(StartGame startGame, NewError newError) {
        this.startGame = startGame;
        this.newError = newError;
    }

    @Override
    public void handle(EventDataParser.SocketMessage socketMessage) {
        // Every step that can fail on a bad payload sits in this block. A null list or
        // configuration gives a NullPointerException during mapping, and an unknown category name
        // gives an IllegalArgumentException from valueOf; all of these reach the catch below.
        try {
            // A new Gson and parser are created for each message; nothing is kept between calls.
            StartGameData startGameData = new DataParser<>(new Gson(), StartGameData.class).parseData(
                    socketMessage.getData()
            );
            // StartGameAction does all of its mapping in its constructor, so invoke is reached
            // only after the whole domain model is built; StartGame never receives a half-mapped
            // game.
            startGame.invoke(new StartGameAction(startGameData));
        } catch (Throwable e) {
            // Catching Throwable means errors as well as exceptions are first passed to log and
            // then to newError, so handle does not rethrow anything for a message.
            ErrorExtensionsKt.log(e);
            newError.invoke(e);
        }
    }

    /**
     * Gson target for the whole payload: the "questions" array and the "configuration" object. A
     * key missing from the JSON leaves its field null.
     */
    private static final class StartGameData {
        @SerializedName("questions")
        private List<PlayerQuestionData> playerQuestions;
        @SerializedName("configuration")
        private ConfigurationData configuration;

        public final List<PlayerQuestionData> getPlayerQuestions() {
            return playerQuestions;
        }

        public final ConfigurationData getConfiguration() {
            return configuration;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof StartGameData)) {
                return false;
            }
            StartGameData other = (StartGameData) o;
            return Objects.equals(playerQuestions, other.playerQuestions)
                    && Objects.equals(configuration, other.configuration);
        }

        @Override
        public int hashCode() {
            // Combines the fields as h(questions) * 31 + h(configuration), using 0 for a null
            // field; for example, both null gives 0.
            int result = (playerQuestions != null ? playerQuestions.hashCode() : 0) * 31;
            return result + (configuration != null ? configuration.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "StartGameData(playerQuestions=" + playerQuestions + ", configuration=" + configuration + ")";
        }
    }

    /**
     * Timing and scoring settings. The two long fields stay 0 when their keys are absent.
     */
    private static final class ConfigurationData {
        @SerializedName("finish_time_in_millis")
        private long finishTimeInMillis;
        @SerializedName("server_time_in_millis")
        private long serverTimeInMillis;
        @SerializedName("points")
        private PointsData points;

        public final long getFinishTimeInMillis() {
            return finishTimeInMillis;
        }

        public final long getServerTimeInMillis() {
            return serverTimeInMillis;
        }

        public final PointsData getPoints() {
            return points;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ConfigurationData)) {
                return false;
            }
            ConfigurationData other = (ConfigurationData) o;
            return finishTimeInMillis == other.finishTimeInMillis
                    && serverTimeInMillis == other.serverTimeInMillis
                    && Objects.equals(points, other.points);
        }

        @Override
        public int hashCode() {
            // Each long is folded to an int by XOR-ing its high and low 32 bits, and the parts are
            // then combined as (f * 31 + s) * 31 + h(points).
            return ((int) (finishTimeInMillis ^ finishTimeInMillis >>> 32) * 31
                    + (int) (serverTimeInMillis ^ serverTimeInMillis >>> 32)) * 31
                    + (points != null ? points.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "ConfigurationData(finishTimeInMillis=" + finishTimeInMillis + ", serverTimeInMillis="
                    + serverTimeInMillis + ", points=" + points + ")";
        }
    }

    /**
     * Scoring values that are copied unchanged into the domain Points.
     */
    private static final class PointsData {
        @SerializedName("correct_answer")
        private int correctAnswer;
        @SerializedName("incorrect_answer")
        private int incorrectAnswer;

        public final int getCorrectAnswer() {
            return correctAnswer;
        }

        public final int getIncorrectAnswer() {
            return incorrectAnswer;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PointsData)) {
                return false;
            }
            PointsData other = (PointsData) o;
            return correctAnswer == other.correctAnswer && incorrectAnswer == other.incorrectAnswer;
        }

        @Override
        public int hashCode() {
            // For example, correctAnswer 10 and incorrectAnswer 2 give 10 * 31 + 2 = 312.
            return correctAnswer * 31 + incorrectAnswer;
        }

        @Override
        public String toString() {
            return "PointsData(correctAnswer=" + correctAnswer + ", incorrectAnswer=" + incorrectAnswer + ")";
        }
    }

    // Maps the parsed socket payload into the domain model expected by StartGame.
    private static final class StartGameAction implements StartGame.ActionData {
        /**
         * Built once in the constructor and returned unchanged by every getStartedGame call.
         */
        private final StartGame.ActionData.StartedGame startedGame;

        public StartGameAction(StartGameData startGameData) {
            // Arguments are evaluated left to right, so if mapping the question list fails, the
            // configuration is never read.
            startedGame = new StartGame.ActionData.StartedGame(
                    toPlayerQuestions(startGameData.getPlayerQuestions()),
                    toConfiguration(startGameData.getConfiguration())
            );
        }

        @Override
        public StartGame.ActionData.StartedGame getStartedGame() {
            return startedGame;
        }

        /**
         * A null configuration, meaning the key was absent, throws here on the first getter call.
         */
        private Configuration toConfiguration(ConfigurationData data) {
            return new Configuration(
                    data.getFinishTimeInMillis(),
                    data.getServerTimeInMillis(),
                    toPoints(data.getPoints())
            );
        }

        private Points toPoints(PointsData data) {
            return new Points(
                    data.getCorrectAnswer(),
                    data.getIncorrectAnswer()
            );
        }

        /**
         * Keeps input order: the i-th PlayerQuestionData becomes the i-th PlayerQuestion, with its
         * raw player id wrapped in PlayerId. The list is presized to the input length, and a null
         * list throws on size().
         */
        private List<PlayerQuestion> toPlayerQuestions(List<PlayerQuestionData> list) {
            ArrayList<PlayerQuestion> playerQuestions = new ArrayList<>(list.size());
            for (PlayerQuestionData data : list) {
                playerQuestions.add(new PlayerQuestion(
                        new PlayerId(data.getPlayerId()),
                        toQuestion(data.getQuestion())
                ));
            }
            return playerQuestions;
        }

        private Question toQuestion(QuestionData data) {
            List<AnswerData> answers = data.getAnswers();
            // The answers keep their order and are mapped one by one; a null answers list throws
            // on size().
            ArrayList<Question.Answer> mappedAnswers = new ArrayList<>(answers.size());
            for (AnswerData answer : answers) {
                mappedAnswers.add(toAnswer(answer));
            }
            return new Question(data.getId(), data.getText(), mappedAnswers, toCategory(data.getCategory()));
        }

        private Question.Answer toAnswer(AnswerData data) {
            return new Question.Answer(data.getId(), data.getText());
        }

        /**
         * The string must match an enum constant name exactly, including case. A lowercase form of
         * a valid name throws IllegalArgumentException, and null throws NullPointerException.
         */
        private Question.Category toCategory(String category) {
            return Question.Category.valueOf(category);
        }
    }
}
