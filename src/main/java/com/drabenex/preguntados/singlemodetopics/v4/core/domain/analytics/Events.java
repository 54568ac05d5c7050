/*
 * Holds the analytics vocabulary for the topics game mode: the nested Actions class holds event
 * names and the nested Attributes class holds parameter keys, all as string constants. Each of the
 * three classes has a private constructor and exposes one instance through INSTANCE, set in a
 * static initializer. Because every value is a compile-time constant, callers read the strings
 * through the class names and never need the instances, which carry no state.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.domain.analytics;

public final class Events {

    public static final Events INSTANCE;

    private Events() {
    }

    static {
        Events events = new Events();
        // A static final field must be assigned exactly once before class initialization ends,
        // which this block does when the class is first used.
        INSTANCE = events;
    }

    public static final class Actions {

        public static final Actions INSTANCE;
        /**
         * The only action name here without the smt_ prefix and in a spaced, capitalised form, so
         * a filter on the prefix will not match it.
         */
        public static final String usePowerUp = "Gameplay - Use PU";
        public static final String backupQuestionUsed = "smt_backup_question_used";
        public static final String imageQuestionUsed = "smt_image_question_used";
        public static final String specialCategoryImageError = "smt_special_category_image_error";
        public static final String clickRenewAttempts = "smt_click_renew_attempts";
        public static final String showRenewAttempts = "smt_show_renew_attempts";
        public static final String renewAttemptsFinished = "smt_renew_attempts_finished";
        public static final String showTimeout = "smt_show_time_over";
        public static final String gameOver = "smt_game_over";
        public static final String collect = "smt_collect";
        public static final String showCollect = "smt_show_collect";
        public static final String showEventCollect = "smt_show_event_collect";
        public static final String collectEvent = "smt_collect_event_reward";

        static {
            Actions actions = new Actions();
            INSTANCE = actions;
        }

        private Actions() {
        }
    }

    public static final class Attributes {

        public static final Attributes INSTANCE;
        public static final String category = "category";
        public static final String gameType = "game_type";
        public static final String powerUpType = "PU_type";
        public static final String originalQuestionId = "original_question_id";
        public static final String questionId = "question_id";
        public static final String questionIndex = "question_index";
        public static final String url = "url";
        public static final String error = "error";
        /**
         * The field is called step but the key sent is "iteration", so reports must be searched by
         * the key rather than by the field name.
         */
        public static final String step = "iteration";
        public static final String amount = "amount";
        public static final String success = "is_success";
        public static final String currency = "currency";
        public static final String correctAnswers = "correct_answers";
        public static final String hasBadge = "has_badge";
        public static final String creditsWon = "credits_won";
        public static final String coinsWon = "coins_won";
        public static final String livesWon = "lives_won";
        public static final String gemsWon = "gems_won";
        public static final String rightAnswerWon = "right_answer_won";
        public static final String channel = "channel";
        /**
         * Sent under the bare key "id", which is distinct from question_id.
         */
        public static final String channelId = "id";
        public static final String isRewardCollected = "reward_collected";
        /**
         * Unlike its siblings, this string does not echo the field name.
         */
        public static final String placement = "single_mode_topics";

        static {
            Attributes attributes = new Attributes();
            INSTANCE = attributes;
        }

        private Attributes() {
        }
    }

}
